package app.prefs

/** When the next YouTube Shorts read runs, and how many backed-off retries are left. */
class ReelsBackoff {
    /** Uptime at which the posted read runs; 0 once it has run. */
    @JvmField var nextAt = 0L
    @JvmField var retriesLeft = 0

    /**
     * True when a read should be posted [delay] ms after [now], which becomes [nextAt]. A read
     * already posted to run by then stays, and false is returned.
     */
    fun isDue(now: Long, delay: Long): Boolean {
        val at = now + delay
        if (nextAt in now..at) return false
        nextAt = at
        return true
    }
}
