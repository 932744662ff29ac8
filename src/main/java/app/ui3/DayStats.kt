package app.ui3

/**
 * One day of the stats tab, as StatsLoader builds it: [offset] from today (0 today, -1 yesterday), the
 * short weekday [label], per-app usage in ms, whether the day has live usage or a stored record, the plan's
 * verdict for the day (null when it is not judged) and the stored daily limit (0 when none is stored).
 */
data class DayStats(
    val offset: Int,
    val label: String,
    val apps: Map<String, Long>,
    val hasData: Boolean,
    val status: String?,
    val limitMs: Long,
)
