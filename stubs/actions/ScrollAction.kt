package actions

import androidx.compose.ui.util.packFloats
import concurrency.LaunchHelper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import scroll.ScrollNode

/**
 * Stands for compose foundation ScrollableNode's ScrollBy semantics action (R8 merged it, hence the kind): launches a
 * semantics scroll by (x, y) on the node's scope and reports it handled.
 */
class ScrollAction(val node: ScrollNode, val kind: Int) : (Float, Float) -> Boolean {
    override fun invoke(x: Float, y: Float): Boolean {
        val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            suspendCoroutineUninterceptedOrReturn<Any?> {
                androidx.compose.foundation.gestures.a_2.a(node.scrollLogic, packFloats(x, y), it)
            }
        }
        LaunchHelper.launch(node.coroutineScope(), null, block, 3)
        return true
    }
}
