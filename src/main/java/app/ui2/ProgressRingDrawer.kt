/*
 * Draws a clock face, then an arc from start when sweep is positive, then a selector knob at start
 * and at end. The knobs are pushed apart by overlapOffset when they nearly coincide.
 */
package app.ui2

import androidx.compose.ui.graphics.painter.Painter

class ProgressRingDrawer(
    private val ring: RingMetrics,
    private val sweep: Int,
    private val start: Int,
    private val end: Int,
    private val startKnob: Painter,
    private val endKnob: Painter,
    private val activeHandle: N.e0_2
) : (i0.d_2) -> Unit {
    override fun invoke(drawScope: i0.d_2) {
        RingDrawing.drawClockFace(drawScope, ring)
        if (sweep > 0) {
            // Sweep is capped at 720 and scaled to 360, so a sweep of 360 gives 180.
            RingDrawing.drawClockHand(drawScope, ring, RingDrawing.minutesToAngle(start), (minOf(sweep, 720) / 720f) * 360f)
        }
        val startStep = (start % 720)
        // Forward distance from start to end, modulo 720. Start 700 and end 5 give 25, which
        // counts as overlapping. A gap of 700 is read as -20 and overlaps too.
        val gap = (((end % 720) - startStep) % 720 + 720) % 720
        // Selectors that nearly overlap are pushed apart so both stay visible
        val overlapping = Math.abs(if (gap >= 360) gap - 720 else gap) < 30
        val startSelectorAngle = RingDrawing.minutesToAngle(start)
        // A value of 3 from activeHandle.d() passes true for both knobs, 1 only for start and 2
        // only for end.
        val firstSelected = activeHandle.d() == 1 || activeHandle.d() == 3
        val offset = ring.overlapOffset
        val startOffset = if (overlapping) -offset else 0f
        RingDrawing.drawSelector(drawScope, ring, startSelectorAngle, firstSelected, startKnob, startOffset)
        RingDrawing.drawSelector(drawScope, ring, RingDrawing.minutesToAngle(end), activeHandle.d() == 2 || activeHandle.d() == 3, endKnob, if (overlapping) offset else 0f)
    }
}
