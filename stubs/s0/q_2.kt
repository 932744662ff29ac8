// Stands for androidx.compose.ui.input.pointer.PointerInputChange: a() consume, a the pointer id, c the position (packed).
package s0

import androidx.compose.ui.input.pointer.PointerInputChange

class q_2(val real: PointerInputChange) {
    val a: Long get() = real.id.value
    val c: Long get() = N.packFloats(real.position.x, real.position.y)

    fun a() = real.consume()
}
