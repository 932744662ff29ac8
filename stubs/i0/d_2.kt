// Stand-in for Compose's DrawScope: wraps the real scope a draw lambda is handed, and hands each call on to it.
package i0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class d_2(val scope: DrawScope) : DrawScope by scope {
    /** size, packed. */
    fun d(): Long = packFloats(size.width, size.height)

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
