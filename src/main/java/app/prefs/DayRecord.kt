package app.prefs

/** One day's record.
 * status: "pass" | "fail" | "unverified".
 * totalMs: the day's total time; limitMs: the limit used for the verdict. */
data class DayRecord(val status: String, val totalMs: Long, val limitMs: Long) {
    /**
     * The string form labels the record Day.
     */
    override fun toString() = "Day(status=$status, totalMs=$totalMs, limitMs=$limitMs)"
}
