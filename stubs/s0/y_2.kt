// Stands for the pointer-input handler coroutine (AwaitPointerEventScope) that a gesture body runs in: e.C the bounds
// size (packed IntSize), g().d() the touch slop. It wraps the real scope without being one, so compiled-form gesture code
// (which calls the outlined gesture helpers, not the scope's own members) compiles outside the scope's restriction.
package s0

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration

class y_2(val real: AwaitPointerEventScope) {
    @JvmField
    val e = Bounds()

    fun g() = Config(real.viewConfiguration)

    inner class Bounds {
        val C: Long get() = (real.size.width.toLong() shl 32) or (real.size.height.toLong() and 0xffffffffL)
    }

    class Config(val real: ViewConfiguration) : ViewConfiguration by real {
        fun d(): Float = real.touchSlop
    }

    companion object {
        /** awaitEachGesture: each gesture body gets the scope as y_2 (the crossing from the real pointer input). */
        @JvmStatic
        suspend fun each(scope: PointerInputScope, body: suspend (y_2) -> Unit) {
            val block: suspend (AwaitPointerEventScope) -> Unit = { body(y_2(it)) }
            scope.awaitEachGesture(block)
        }
    }
}
