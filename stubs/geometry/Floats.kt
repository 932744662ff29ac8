package geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** Stands for compose ui's Offset in its packed form: plus and times are the real Offset's. */
class Floats(val packedValue: Long) {
    companion object {
        fun plus(a: Long, b: Long): Long = pack(offset(a) + offset(b))

        fun times(a: Long, factor: Float): Long = pack(offset(a) * factor)

        private fun offset(packed: Long) = Offset(unpackFloat1(packed), unpackFloat2(packed))

        private fun pack(offset: Offset) = packFloats(offset.x, offset.y)
    }
}
