package scroll

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Stands for the block compose foundation's ScrollableNode launches when a drag stops: flings with its velocity. */
@Suppress("UNUSED_PARAMETER")
fun FlingFallbackAction(node: ScrollNode, velocity: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    suspendCoroutineUninterceptedOrReturn<Any?> { node.scrollLogic.fling(velocity, it) }
}
