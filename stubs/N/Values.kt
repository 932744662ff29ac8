// Bridge helpers (no library name): Compose value classes from and to the packed longs and bare floats that
// compiled-form code passes (Offset, Size, CornerRadius pack two floats; Color is its ULong; TextUnit packs type and value).
package N

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

fun packFloats(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
fun firstFloat(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
fun secondFloat(packed: Long): Float = Float.fromBits(packed.toInt())

fun offsetOf(packed: Long) = Offset(firstFloat(packed), secondFloat(packed))
fun sizeOf(packed: Long) = Size(firstFloat(packed), secondFloat(packed))
fun cornerOf(packed: Long) = CornerRadius(firstFloat(packed), secondFloat(packed))
fun colorOf(value: Long) = Color(value.toULong())

fun Offset.packed(): Long = packFloats(x, y)
fun Size.packed(): Long = packFloats(width, height)

/** TextUnit: the high word holds the unit (1 sp, 2 em, 0 unspecified), the low word the value. */
fun textUnitOf(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> secondFloat(packed).sp
    2L -> secondFloat(packed).em
    else -> TextUnit.Unspecified
}
