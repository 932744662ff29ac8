// Helper of l5.u_2 (no library name): Modifier.border with a dp width and a packed colour, which Java can't call by name.
package l5

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

internal object Border {
    @JvmStatic
    fun border(width: Float, color: Long, modifier: Modifier, shape: Shape): Modifier = modifier.border(width.dp, N.colorOf(color), shape)
}
