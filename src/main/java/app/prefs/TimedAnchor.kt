package app.prefs

/** Result of an anchor refresh: the current time together with the anchor. */
data class TimedAnchor(val now: Long, val anchor: ClockAnchor) {
    /**
     * The string form labels it Result.
     */
    override fun toString() = "Result(now=$now, anchor=$anchor)"
}
