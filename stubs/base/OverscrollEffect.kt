package base

/** Stands for compose foundation's OverscrollEffect, as ScrollingLogic asks it: whether it is in progress. */
interface OverscrollEffect {
    fun isInProgress(): Boolean
}
