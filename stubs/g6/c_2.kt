// Stands for the DrawTransform a DrawContext holds: u(scaleX, scaleY, pivot) is scale with a packed Offset pivot.
package g6

import N.offsetOf
import androidx.compose.ui.graphics.drawscope.DrawTransform

class c_2(val real: DrawTransform) {
    fun u(scaleX: Float, scaleY: Float, pivot: Long) = real.scale(scaleX, scaleY, offsetOf(pivot))
}
