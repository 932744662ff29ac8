// Stands for androidx.compose.ui.graphics' merged RectangleShape/Color/TransformOrigin class: a_3 RectangleShape,
// c(argb) Color(Int), i(x, y) TransformOrigin packed.
package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object r_2 {
    @JvmField
    val a_3: Shape = RectangleShape

    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun i(pivotX: Float, pivotY: Float): Long = N.packFloats(pivotX, pivotY)
}
