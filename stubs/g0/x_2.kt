// Stands for androidx.compose.ui.graphics.Color boxed: a is the value; c(color, alpha) is copy(alpha); f Transparent, g Unspecified.
package g0

import N.colorOf
import androidx.compose.ui.graphics.Color

data class x_2(@JvmField val a: Long) {
    companion object {
        @JvmField val f: Long = Color.Transparent.value.toLong()
        @JvmField val g: Long = Color.Unspecified.value.toLong()

        @JvmStatic
        fun c(color: Long, alpha: Float): Long = colorOf(color).copy(alpha = alpha).value.toLong()
    }
}
