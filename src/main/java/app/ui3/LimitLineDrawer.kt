package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import app.theme.colors.textSecondary

/**
 * Draws the daily limit across the chart: a dashed line at limit / scale of the height, from the bottom
 * (a limit above the scale sits at the top). kind 1 is the inline chart, 2 the morphing one.
 */
class LimitLineDrawer(
    @JvmField val limit: Long,
    @JvmField val scale: Float,
    @JvmField val colors: AppColors,
    @JvmField val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        val y = draw.size.height * (1f - (limit / scale).coerceIn(0f, 1f))
        val dash = 4.dp.value * draw.density
        draw.drawLine(colors.textSecondary, Offset(0f, y), Offset(draw.size.width, y), 1.dp.value * draw.density,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash)))
    }
}
