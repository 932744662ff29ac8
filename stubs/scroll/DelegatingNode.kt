package scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pointer.PointerEvent

/**
 * Stands for compose foundation's DragGestureNode (internal there), as a real compose DelegatingNode: installNode =
 * delegate, isEnabled, coroutineScope(), pointerFilter = canDrag, and the drag hooks a scrollable fills in (drag,
 * onDragStarted, onDragStopped, startDragImmediately). Its drag
 * detector is foundation-internal and not rebuilt here, so onPointerEvent passes nothing on.
 */
abstract class DelegatingNode(
    private val canDrag: (Any?) -> Any?,
    val isEnabled: Boolean,
    val interactionSource: InteractionSource?,
    val orientationLock: Orientation,
) : androidx.compose.ui.node.DelegatingNode(), CompositionLocalConsumerModifierNode {
    fun <T : DelegatableNode> installNode(node: T): T = delegate(node)

    fun coroutineScope(): CoroutineScope = coroutineScope

    fun pointerFilter(change: Any?): Any? = canDrag(change)

    open fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {}

    abstract fun drag(available: ScrollBlock, continuation: Continuation<Any?>): Any?

    abstract fun onDragStarted(velocity: Long)

    abstract fun onDragStopped(velocity: Long)

    abstract fun startDragImmediately(): Boolean
}
