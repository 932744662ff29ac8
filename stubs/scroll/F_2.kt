// Stands for foundation's DragGestureDetectorKt: c(scope, pointerId, onDrag) is drag(pointerId, onDrag); each change
// reaches onDrag as s0.q_2.
package scroll

import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

object F_2 {
    private val dragOf: suspend (AwaitPointerEventScope, PointerId, (PointerInputChange) -> Unit) -> Boolean =
        AwaitPointerEventScope::drag

    @JvmStatic
    suspend fun c(scope: s0.y_2, pointerId: Long, onDrag: (s0.q_2) -> Unit): Boolean =
        dragOf(scope.real, PointerId(pointerId)) { onDrag(s0.q_2(it)) }
}
