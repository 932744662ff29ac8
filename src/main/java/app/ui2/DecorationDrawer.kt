/*
 * Draws a background decoration scaled to the canvas. Kind 0 paints two soft radial glows in theme
 * colors, and any other kind paints two rounded bars in the text color.
 */
package app.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.colors.AppColors

class DecorationDrawer(
    private val colors: AppColors,
    private val kind: Int,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val w = size.width
            val h = size.height
            if (kind == 0) {
                // Each glow fades from its color to transparent over the same radius as its
                // circle, so the edge blends away. On a canvas 100 wide, glow A has radius 90 and
                // is centered at x 10, 5% of the height down.
                val radiusA = w * 0.9f
                val centerA = Offset(w * 0.1f, h * 0.05f)
                drawCircle(
                    Brush.radialGradient(listOf(Color(colors.glowA.toULong()), Color.Transparent), radius = radiusA, center = centerA),
                    radius = radiusA,
                    center = centerA
                )
                val radiusB = w * 0.8f
                val centerB = Offset(w * 0.95f, h * 0.6f)
                drawCircle(
                    Brush.radialGradient(listOf(Color(colors.glowB.toULong()), Color.Transparent), radius = radiusB, center = centerB),
                    radius = radiusB,
                    center = centerB
                )
            } else {
                // Two rounded bars laid out on a 12-column grid
                val barWidth = w * 2.5f / 12f
                val barHeight = h * 10f / 12f
                // Using half the bar width as the corner radius makes the ends fully round. On a
                // 120 by 120 canvas each bar is 25 wide and 100 tall and starts at y 10, one at x
                // 20 and one at x 75.
                val cornerRadius = CornerRadius(barWidth / 2, barWidth / 2)
                val startY = h / 12f
                drawRoundRect(Color(colors.text.toULong()), Offset(w * 2f / 12f, startY), Size(barWidth, barHeight), cornerRadius)
                drawRoundRect(Color(colors.text.toULong()), Offset(w * 7.5f / 12f, startY), Size(barWidth, barHeight), cornerRadius)
            }
        }
    }
}
