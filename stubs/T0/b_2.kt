// Stands for androidx.compose.ui.unit.Density: the real density by delegation; w(dp) is Dp.toPx().
package T0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class b_2(val real: Density) : Density by real {
    fun w(dp: Float): Float = dp.dp.toPx()

    override fun equals(other: Any?) = other is b_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
