package app.prefs

/** Focus session lengths. */
object SessionLimits {
    /** Minutes the custom length can take: what BlockStore.startFocus keeps (1 minute to 4 hours). */
    val customMinutesRange = 1..240
}
