package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.LongState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.theme.colors.AppColors

/** The ring's draw-in: 0 to 1 once, when first shown; [drawn] starts it at 1 (no draw-in). */
@Composable
fun rememberRingAnimation(drawn: Boolean): r.m_2 {
    val ring = remember { Animatable(if (drawn) 1f else 0f) }
    LaunchedEffect(ring) { ring.animateTo(1f, tween(600)) }
    return remember(ring) { r.m_2(ring.asState()) }
}

/** A ring of [fraction] (0..1, clockwise from 12 o'clock) in [color] over its track, inside the draw area. */
fun DrawScope.drawRing(track: Color, color: Color, fraction: Float, strokeWidth: Float) {
    val r = size.minDimension / 2f - strokeWidth / 2f
    val topLeft = Offset(center.x - r, center.y - r)
    drawCircle(track, r, center, style = Stroke(strokeWidth))
    drawArc(color, -90f, 360f * fraction.coerceIn(0f, 1f), false, topLeft, Size(2 * r, 2 * r), style = Stroke(strokeWidth, cap = StrokeCap.Round))
}

/** The stop sheet's ring: the minute's wait [countdown] (ms) still to run, in [color]. */
class RingDrawer(private val colors: AppColors, private val color: Color, private val countdown: LongState) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) =
        scope.drawRing(Color(colors.track.toULong()), color, countdown.longValue / 60_000f, 8f * scope.density)
}
