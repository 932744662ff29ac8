package app.prefs

/** Short duration texts. */
object DurationText {
    /** [seconds] as "45 s" below a minute, else as UsageTracker.formatMinutes ("12 m", "1 h 5 m"). */
    fun format(seconds: Int): String =
        if (seconds < 60) "$seconds s" else UsageTracker.formatMinutes(seconds / 60)
}
