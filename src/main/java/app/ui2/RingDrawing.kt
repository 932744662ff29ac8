package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter

/** Draws a dial ring (RingMetrics): the face, the arc of a range and the knobs. */
object RingDrawing {
    private fun DrawScope.radius(ring: RingMetrics) = size.minDimension / 2f - ring.inset

    /** The track of the ring. */
    fun drawClockFace(scope: DrawScope, ring: RingMetrics) = with(scope) {
        drawCircle(ring.trackColor, radius(ring), center, style = Stroke(ring.strokeWidth))
    }

    /** The arc from startAngle (clockwise from 12 o'clock) over sweepDeg degrees. */
    fun drawClockHand(scope: DrawScope, ring: RingMetrics, startAngle: Float, sweepDeg: Float) = with(scope) {
        val r = radius(ring)
        drawArc(ring.arcColor, startAngle - 90f, sweepDeg, false, Offset(center.x - r, center.y - r), Size(2 * r, 2 * r),
            style = Stroke(ring.strokeWidth, cap = StrokeCap.Round))
    }

    fun minutesToAngle(minutes: Int): Float = app.ui2.minutesToAngle(minutes)

    /** A knob at angle, radialOffset off the ring, with its icon; a selected knob takes the selected colour. */
    fun drawSelector(scope: DrawScope, ring: RingMetrics, angle: Float, selected: Boolean, icon: Painter, radialOffset: Float) =
        with(scope) {
            val at = pointOnCircle(center.x, center.y, radius(ring) + radialOffset, angle)
            val knob = Offset(f0.c_2.d(at), f0.c_2.e(at))
            drawCircle(if (selected) ring.selectedKnobColor else ring.knobColor, ring.strokeWidth, knob)
            val side = ring.strokeWidth
            translate(knob.x - side / 2f, knob.y - side / 2f) { with(icon) { draw(Size(side, side)) } }
        }
}
