package app.prefs

/** The reels counts' text: a count shortened by the largest unit it reaches ("1.2K"), else whole. */
object ReelsStats {
    /** The units, largest first: how much each stands for, and its sign. */
    @JvmField val entries: List<Pair<Int, String>> = listOf(1_000_000 to "M", 1_000 to "K")

    @JvmStatic
    fun format(count: Number): String {
        val n = count.toLong()
        val (unit, sign) = entries.firstOrNull { n >= it.first } ?: return n.toString()
        val tenths = n * 10 / unit
        return (if (tenths % 10 == 0L) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}") + sign
    }
}
