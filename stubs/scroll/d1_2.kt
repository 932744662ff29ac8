// Stands for foundation's TapGestureDetectorKt: c(scope, mask) is awaitFirstDown(requireUnconsumed = false).
package scroll

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

object d1_2 {
    private val firstDown: suspend (AwaitPointerEventScope, Boolean, PointerEventPass) -> PointerInputChange =
        AwaitPointerEventScope::awaitFirstDown

    /**
     * Ignores mask: requireUnconsumed is always false, where awaitFirstDown defaults it to true.
     */
    @JvmStatic
    suspend fun c(scope: s0.y_2, mask: Int): s0.q_2 = s0.q_2(firstDown(scope.real, false, PointerEventPass.Main))
}
