package scroll

import androidx.compose.foundation.gestures.awaitDragOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Stands for compose foundation's awaitDragOrCancellation, taking the caller's continuation: the real one. */
object DragDetection {
    fun detect(scope: Any?, pointerId: Long, continuation: Continuation<Any?>): Any? {
        val await: suspend AwaitPointerEventScope.() -> PointerInputChange? = { awaitDragOrCancellation(PointerId(pointerId)) }
        // The scope must be the real AwaitPointerEventScope; an s0.y_2 throws ClassCastException
        // here.
        return await.startCoroutineUninterceptedOrReturn(scope as AwaitPointerEventScope, continuation)
    }
}
