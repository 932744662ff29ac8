package app.prefs

import kotlin.math.abs

/** Finds one swipe per fling in the scroll events of a full-screen pager. */
class SwipeDetector {
    /** Time of the last page-sized step. */
    @JvmField var lastTime = 0L
    /** Direction of the last swipe: true = forward (content moved up). */
    @JvmField var down = true

    /**
     * True when [dy] moves at least [threshold] and is the first such step after a 350 ms pause,
     * so a fling that the pager reports in several steps is one swipe.
     */
    fun onScroll(dy: Int, threshold: Int, now: Long): Boolean {
        if (abs(dy) < threshold) return false
        val fresh = now - lastTime > 350L
        lastTime = now
        if (fresh) down = dy > 0
        return fresh
    }
}
