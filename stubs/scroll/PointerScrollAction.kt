package scroll

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Stands for the block compose foundation's ScrollableNode launches on a mouse wheel: scrolls by the delta. */
@Suppress("UNUSED_PARAMETER")
fun PointerScrollAction(node: ScrollNode, delta: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    suspendCoroutineUninterceptedOrReturn<Any?> {
        node.scrollLogic.scroll(MutatePriority.UserInput, { scrollBy(node.scrollLogic.axis(delta)) }, it)
    }
}
