/*
 * Draws a circular progress ring into a DrawScope that arrives as an untyped argument. It paints a
 * filled surface disc, then a full surfaceVariant track, then an accent arc starting at the top.
 * The arc's length is the clamped progress scaled by the animated state. The animated value is
 * read on each invoke, so every redraw uses its current value.
 */
package app.ui3

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import app.theme.colors.surface
import app.theme.colors.surfaceVariant
import app.theme.colors.accentColor

class CircleProgressDrawer(
    private val theme: AppColors,
    private val progress: Float,
    private val animatedProgress: State<Float>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The argument must be a DrawScope, or the cast throws ClassCastException.
        val scope = value as DrawScope
        val strokeWidth = with(scope) { 8.dp.toPx() }

        // A stroke is centred on its path, so the arc is inset by half the stroke width to keep
        // the whole ring inside the canvas.
        val half = strokeWidth / 2f

        val topLeft = Offset(half, half)

        val arcSize = Size(scope.size.width - strokeWidth, scope.size.height - strokeWidth)

        // Filled disc inside the ring
        scope.drawCircle(theme.surface, scope.size.width / 2f - half)

        // The full 360° track starts at -90°, the top, and is drawn before the progress arc so the
        // arc lies over it.
        scope.drawArc(theme.surfaceVariant, -90f, 360f, false, topLeft, arcSize, style = Stroke(strokeWidth))

        val clamped = progress.coerceIn(0f, 1f)
        // Only progress is clamped, not animatedProgress; e.g. progress 0.75 with an animated
        // value of 0.5 gives a sweep of 0.375, which is a 135° arc.
        val sweep = animatedProgress.value * clamped

        // A zero or negative sweep draws nothing, so only the track shows.
        if (sweep > 0f) {
            scope.drawArc(
                theme.accentColor,
                -90f,
                sweep * 360f,
                false,
                topLeft,
                arcSize,
                style = Stroke(strokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}
