package pointer

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.util.packFloats

/** Stands for compose ui's PointerInputChange: the real one, with its scroll delta packed. */
class PointerState(val change: PointerInputChange) {
    val consumed: Boolean get() = change.isConsumed
    val scrollDelta: Long get() = packFloats(change.scrollDelta.x, change.scrollDelta.y)

    fun consume() = change.consume()
}
