package C

/**
 * Steps on one feed. A step back is remembered, so the step forward that returns to a reel already
 * seen is not counted again. The stall check keeps its runs of checks here too.
 */
class Counters {
    @JvmField var forward = 0
    @JvmField var backward = 0
    /** Stall checks in a row that found the user gone to another app. */
    @JvmField var reasonCount = 0
    /** Stall checks in a row that could not see any app window. */
    @JvmField var idleCount = 0

    /** Records a step; true when it is a forward step onto a reel not seen yet. */
    fun accept(forward: Boolean): Boolean {
        if (!forward) {
            backward++
            return false
        }
        if (backward > 0) {
            backward--
            return false
        }
        this.forward++
        return true
    }
}
