package app.ui3

/** The stats tab's spans, in days: the week and the month. */
object StatsLists {
    @JvmField val all: List<Int> = listOf(7, 30)
}
