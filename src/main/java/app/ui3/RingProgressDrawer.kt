/*
 * Draws a ring as a DrawScope lambda: a full 360° track in color, then an accent arc that starts
 * at the top and sweeps by the animated value scaled by fraction.
 */
package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import app.theme.colors.accentColor

internal class RingProgressDrawer(
    private val color: Color,
    private val fraction: Float,
    private val progressState: Animatable<Float, AnimationVector1D>,
    private val theme: AppColors,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokePx = with(scope) { 14.dp.toPx() }
        val half = strokePx / 2f
        val topLeft = Offset(half, half)
        // Insetting by half the stroke on every side keeps the stroke inside the bounds. For
        // example, a 200 px box with a 42 px stroke gives a 158 px arc at offset 21.
        val size = Size(scope.size.width - strokePx, scope.size.height - strokePx)
        scope.drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeft,
            size = size,
            style = Stroke(width = strokePx),
        )
        // For example, an animated value of 0.5 times a fraction of 0.8 gives 0.4, which is a 144°
        // sweep. A result of zero or less skips the accent arc.
        val progress = progressState.value * fraction
        if (progress > 0f) {
            scope.drawArc(
                color = theme.accentColor,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = topLeft,
                size = size,
                style = Stroke(width = strokePx, cap = StrokeCap.Round),
            )
        }
    }
}
