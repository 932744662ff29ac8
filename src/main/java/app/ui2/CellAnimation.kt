package app.ui2

class CellAnimation(
    private val index: Int,
    private val isFirstLaunch: Boolean,
    private val left: r.d_2<Float, *>,
    private val right: r.d_2<Float, *>,
    private val cellWidth: Float,
    private val top: r.d_2<Float, *>,
    private val bottom: r.d_2<Float, *>,
    private val cellHeight: Float,
    private val gap: Float,
    private val itemsPerRow: Int,
    private val pulse: r.d_2<Float, *>
) : suspend (Y5.E_2) -> Unit {
    override suspend fun invoke(scope: Y5.E_2) {
        // Left and top edges of the cell at index. With 3 per row, index 4, cellWidth 100, gap
        // 8 and cellHeight 60, left is 108 and top is 68, so right is 208 and bottom is 128.
        // itemsPerRow must not be zero.
        val targetLeft = (cellWidth + gap) * (index % itemsPerRow)
        val targetTop = (gap + cellHeight) * (index / itemsPerRow)
        if (isFirstLaunch) {
            // Jump to the target edges without animating
            left.e(targetLeft)
            right.e(targetLeft + cellWidth)
            top.e(targetTop)
            bottom.e(targetTop + cellHeight)
            return
        }
        val fastSpring = r.e_2.j(0.62f, 720.0f)
        val slowSpring = r.e_2.j(0.8f, 230.0f)
        // True when the target lies past the value d() reports. Each axis passes its own flag to
        // both of its edges.
        val movingRight = targetLeft > (left.d() as Number).toFloat()
        val movingDown = targetTop > (top.d() as Number).toFloat()
        Y5.F_2.u(scope, null, { animateFloatTarget(left, targetLeft, movingRight, slowSpring, fastSpring) }, 3)
        Y5.F_2.u(scope, null, { animateSumTarget(right, targetLeft, cellWidth, movingRight, fastSpring, slowSpring) }, 3)
        Y5.F_2.u(scope, null, { animateToggleTarget(top, targetTop, movingDown, slowSpring, fastSpring) }, 3)
        Y5.F_2.u(scope, null, { animateOffsetTarget(bottom, targetTop, cellHeight, movingDown, fastSpring, slowSpring) }, 3)
        // Only reached when isFirstLaunch is false, so the first placement never pulses.
        Y5.F_2.u(scope, null, PulseAnimation(pulse), 3)
    }
}
