package app.prefs

/** The app lists the store keeps (BlockStore.getAppSet's keys): the blocked apps and the allowed ones. */
object UsageLists {
    @JvmField val all: List<String> = listOf("blocked", "allowed")
}
