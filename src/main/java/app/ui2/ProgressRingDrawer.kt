package app.ui2

class ProgressRingDrawer(
    private val ringStyle: RingMetrics,
    private val sweep: Int,
    private val startAngle: Int,
    private val endAngle: Int,
    private val firstBrush: l0.b_2,
    private val secondBrush: l0.b_2,
    private val selectionState: N.e0_2
) : (i0.d_2) -> Unit {
    override fun invoke(drawScope: i0.d_2) {
        RingDrawing.drawClockFace(drawScope, ringStyle)
        if (sweep > 0) {
            // Sweep is capped at 720 units, one full turn. 180 gives 90 degrees.
            RingDrawing.drawClockHand(drawScope, ringStyle, RingDrawing.minutesToAngle(startAngle), (minOf(sweep, 720) / 720f) * 360f)
        }
        val angle = (startAngle % 720)
        // Forward gap from start to end, kept in 0..719 even for negative input. Start 700 and end
        // 10 give 30.
        val angleDiff = (((endAngle % 720) - angle) % 720 + 720) % 720
        // Selectors that nearly overlap are pushed apart so both stay visible
        val overlapping = Math.abs(if (angleDiff >= 360) angleDiff - 720 else angleDiff) < 30
        val startSelectorAngle = RingDrawing.minutesToAngle(startAngle)
        // State 1 marks the first selector, 2 the second and 3 both.
        val firstSelected = selectionState.d() == 1 || selectionState.d() == 3
        val offset = ringStyle.overlapOffset
        val half = if (overlapping) -offset else 0f
        RingDrawing.drawSelector(drawScope, ringStyle, startSelectorAngle, firstSelected, firstBrush, half)
        RingDrawing.drawSelector(drawScope, ringStyle, RingDrawing.minutesToAngle(endAngle), selectionState.d() == 2 || selectionState.d() == 3, secondBrush, if (overlapping) offset else 0f)
    }
}
