package rules

import app.prefs.Schedule

/** Tells whether two schedules (the cloud account's rules) are the same one. */
object RuleMatcher {
    /** The same id, or the same name once trimmed, ignoring case (as items are matched). */
    fun matches(a: Schedule, b: Schedule): Boolean =
        a.id == b.id || a.name.trim().equals(b.name.trim(), ignoreCase = true)
}
