package scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import base.OverscrollEffect
import dispatch.DispatcherHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Stands for compose foundation's ScrollingLogic (internal there): the scrollable state (scrollable), its overscroll
 * (overscrollEffect), fling behaviour, orientation, direction and nested-scroll dispatcher. scroll runs a block in the real
 * state's scroll scope and fling runs the fling behaviour there (doFlingAnimation); both take the caller's
 * continuation. The nested-scroll and overscroll dispatch around them is foundation-internal and not rebuilt.
 */
class ScrollingLogic(
    val scrollable: LayoutProvider,
    val overscrollEffect: OverscrollEffect?,
    val flingBehavior: FlingBehavior,
    val orientation: Orientation,
    val reverseDirection: Boolean,
    val nestedScrollDispatcher: DispatcherHolder,
) {
    /** The part of a packed offset along the orientation, in the scrolling direction. */
    fun axis(offset: Long): Float {
        val value = if (orientation == Orientation.Horizontal) unpackFloat1(offset) else unpackFloat2(offset)
        return if (reverseDirection) -value else value
    }

    fun scroll(priority: MutatePriority, block: suspend ScrollScope.() -> Unit, continuation: Continuation<Any?>): Any? =
        suspend { scrollable.scroll(priority, block) }.startCoroutineUninterceptedOrReturn(continuation)

    fun fling(velocity: Long, continuation: Continuation<Any?>): Any? = suspend {
        var velocityLeft = axis(velocity)
        scrollable.scroll(MutatePriority.Default) { velocityLeft = with(flingBehavior) { performFling(velocityLeft) } }
        velocityLeft
    }.startCoroutineUninterceptedOrReturn(continuation)
}
