package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class CircularProgressDrawer(
    private val track: RingMetrics,
    private val segmentCount: Int,
    private val totalSegments: Int,
    private val strokeWidth: Float,
    private val color: Painter,
    private val progress: MutableIntState,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Face is drawn first, so hand and selector paint over it.
            RingDrawing.drawClockFace(drawScope, track)
            // No hand is drawn for zero or negative counts. At or beyond totalSegments, 360
            // replaces strokeWidth.
            if (segmentCount > 0) {
                RingDrawing.drawClockHand(drawScope, track, 0f, if (segmentCount >= totalSegments) 360f else strokeWidth)
            }
            // Selector is highlighted only while progress is exactly 1.
            val selected = progress.intValue == 1
            RingDrawing.drawSelector(drawScope, track, strokeWidth, selected, color, 0f)
        }
    }
}
