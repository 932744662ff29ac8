package guard

import app.prefs.Event

/**
 * One usage read: when it was taken, the resumed/paused and the stopped events of the last 15 s,
 * the app found in front by a seed read (null otherwise), and whether this was a seed read.
 */
data class GuardSnapshot(val time: Long, val resumed: List<Event>, val stops: List<Event>, val top: Event?, val seeded: Boolean)
