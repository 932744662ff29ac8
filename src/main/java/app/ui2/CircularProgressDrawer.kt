package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class CircularProgressDrawer(
    private val ring: RingMetrics,
    private val inPage: Int,
    private val perTurn: Int,
    private val sweepDeg: Float,
    private val knob: Painter,
    private val dragging: MutableIntState,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Face is drawn first, so hand and selector paint over it.
            RingDrawing.drawClockFace(drawScope, ring)
            // No hand is drawn for zero or negative counts. At or beyond perTurn, 360
            // replaces sweepDeg.
            if (inPage > 0) {
                RingDrawing.drawClockHand(drawScope, ring, 0f, if (inPage >= perTurn) 360f else sweepDeg)
            }
            // Selector is highlighted only while dragging is exactly 1.
            val selected = dragging.intValue == 1
            RingDrawing.drawSelector(drawScope, ring, sweepDeg, selected, knob, 0f)
        }
    }
}
