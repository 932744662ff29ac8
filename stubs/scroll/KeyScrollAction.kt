package scroll

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Stands for the block compose foundation's ScrollableNode launches on a page key: scrolls by the offset. */
@Suppress("UNUSED_PARAMETER")
fun KeyScrollAction(node: ScrollNode, offset: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    suspendCoroutineUninterceptedOrReturn<Any?> {
        node.scrollLogic.scroll(MutatePriority.UserInput, { scrollBy(node.scrollLogic.axis(offset)) }, it)
    }
}
