package app.prefs

/** Detail for one day: total and limit (ms), status (null when unset) and time per app (ms). */
data class DayDetail(val totalMs: Long, val limitMs: Long, val status: String?, val apps: Map<String, Long>) {
    /**
     * The string form labels it Day, the same as DayRecord.
     */
    override fun toString() = "Day(totalMs=$totalMs, limitMs=$limitMs, status=$status, apps=$apps)"
}
