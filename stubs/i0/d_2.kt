// Stand-in for Compose's DrawScope: wraps the real scope a draw lambda is handed, and hands each call on to it.
package i0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class d_2(val scope: DrawScope) : DrawScope by scope {
    /** size, packed. */
    fun d(): Long = packFloats(size.width, size.height)

    /** drawRoundRect(color, topLeft, size, cornerRadius[, style]), packed forms. */
    fun j0(color: Long, topLeft: Long, size: Long, cornerRadius: Long) = j0(this, color, topLeft, size, cornerRadius, Fill, 0)

    fun j0(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle) =
        j0(this, color, topLeft, size, cornerRadius, style, 0)

    /** drawContext, as compiled-form code reads it: F() size, v() canvas, b transform. */
    fun E() = Context(scope.drawContext)

    /** Dp.toPx(). */
    fun w(dp: Float): Float = dp.dp.toPx()

    class Context(val real: DrawContext) {
        @JvmField
        val b = g6.c_2(real.transform)

        fun F(): Long = packFloats(real.size.width, real.size.height)
        fun v() = Canvas(real.canvas)

        fun restoreSize(size: Long) {
            real.size = Size(unpackFloat1(size), unpackFloat2(size))
        }
    }

    /** The graphics Canvas: m() is save(). */
    class Canvas(val real: androidx.compose.ui.graphics.Canvas) {
        fun m() = real.save()
    }

    companion object {
        /**
         * drawRoundRect(color, topLeft, size, cornerRadius, style) in its compiled default-arguments
         * form; [mask] marks the defaulted arguments (240: style, alpha, colour filter, blend mode).
         */
        @JvmStatic
        fun j0(draw: d_2, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) =
            draw.drawRoundRect(
                Color(color.toULong()), Offset(unpackFloat1(topLeft), unpackFloat2(topLeft)),
                Size(unpackFloat1(size), unpackFloat2(size)), CornerRadius(unpackFloat1(cornerRadius), unpackFloat2(cornerRadius)),
                if (mask and 16 != 0 || style == null) Fill else style
            )
    }
}
