/*
 * Draw callbacks for a canvas: kind 0 paints a faint full-circle track and an accent arc
 * proportional to progress, and every other kind paints a dashed horizontal line whose height
 * comes from the ratio of color to progress. Only constructor values are held, and each invocation
 * draws into whatever DrawScope it is handed.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.theme.colors.AppColors
import app.theme.colors.accentColor
import app.theme.colors.textSecondary

// kind 0 draws a progress ring, the other kinds a dashed horizontal marker line.
class ProgressRingDrawer(private val color: Long, private val progress: Float, private val palette: AppColors, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> run {
                val scope = (p as DrawScope)
                val stroke = 4f
                val padding = 6f
                // The 4 dp stroke, converted to pixels, is the width of both arcs; the 6 dp inset
                // per side exceeds the 2 dp half-stroke, which keeps the ring inside the canvas.
                val inset = with(scope) { stroke.dp.toPx() }
                val topLeft = Offset(with(scope) { padding.dp.toPx() } - inset / 2f + inset / 2f, with(scope) { padding.dp.toPx() })
                // Width and height each lose 12 dp, 6 dp per side, so a 48 dp canvas gives 36 dp
                // square arc bounds.
                val size = Size(scope.size.width - with(scope) { (padding * 2f).dp.toPx() }, scope.size.height - with(scope) { (padding * 2f).dp.toPx() })
                // The track is a full circle in the given color at 16% alpha, drawn before the
                // accent arc so the arc sits on top.
                scope.drawArc(
                    color = Color(color.toULong()).copy(alpha = 0.16f),
                    startAngle = -90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = size,
                    style = Stroke(width = inset),
                )
                // Zero or negative progress draws only the track; progress is a fraction, so 0.25
                // sweeps 90° clockwise from the top, with rounded ends.
                if (progress > 0f) {
                    scope.drawArc(
                        color = palette.accentColor,
                        startAngle = -90f,
                        sweepAngle = progress * 360f,
                        useCenter = false,
                        topLeft = topLeft,
                        size = size,
                        style = Stroke(width = inset, cap = StrokeCap.Round),
                    )
                }
            }
            1 -> run {
                val scope = (p as DrawScope)
                // Here color is read as a value against progress as the maximum, measured up from
                // the bottom: color 30 with progress 60 puts the line at half height, and equal
                // values put it at the top edge.
                val y = scope.size.height * (1f - color / progress)
                val start = Offset(0f, y)
                val end = Offset(scope.size.width, y)
                // Dashes are 4 dp long with 3 dp gaps, 1 dp thick, with square-cut butt ends.
                scope.drawLine(
                    color = palette.textSecondary,
                    start = start,
                    end = end,
                    strokeWidth = with(scope) { 1.dp.toPx() },
                    cap = StrokeCap.Butt,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(with(scope) { 4.dp.toPx() }, with(scope) { 3.dp.toPx() })),
                )
            }
            else -> run {
                val scope = (p as DrawScope)
                val y = scope.size.height * (1f - color / progress)
                val start = Offset(0f, y)
                val end = Offset(scope.size.width, y)
                scope.drawLine(
                    color = palette.textSecondary,
                    start = start,
                    end = end,
                    strokeWidth = with(scope) { 1.dp.toPx() },
                    cap = StrokeCap.Butt,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(with(scope) { 4.dp.toPx() }, with(scope) { 3.dp.toPx() })),
                )
            }
        }
        return Unit
    }
}
