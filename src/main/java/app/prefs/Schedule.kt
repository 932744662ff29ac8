package app.prefs

// A schedule is pure data.
// Times are minutes from 00:00; end < start means the window crosses midnight.
data class Schedule(
    val id: String,
    val name: String,
    val category: Int,
    // Empty = no group.
    val group: String,
    val startMin: Int,
    val endMin: Int,
    // "Block X minutes before" — shifts the window's start earlier. 0 = off.
    val earlyMin: Int,
    val days: Int,            // bit 0 = Monday … bit 6 = Sunday
    val apps: Set<String>,
    val enabled: Boolean,
    val ringMin: Int = -1,
    val alarm: Boolean = true,
    val ringEnd: Boolean = false,
) {
    /** A schedule with no day set or no valid window never runs again. */
    val expired: Boolean get() = days and 127 == 0 || !hasValidWindow(this)

    /** The window as the home card shows it, e.g. "10:00 PM – 6:00 AM". */
    val timeLabel: String get() = "${formatMinutes(startMin)} – ${formatMinutes(endMin)}"
}
