package app.ui2

class CellAnimation(
    private val index: Int,
    private val isFirstLaunch: Boolean,
    private val scaleAnimatable: r.d_2<Float, *>,
    private val yOffsetAnimatable: r.d_2<Float, *>,
    private val spring: Float,
    private val xOffsetAnimatable: r.d_2<Float, *>,
    private val alphaAnimatable: r.d_2<Float, *>,
    private val verticalSpacing: Float,
    private val itemHeight: Float,
    private val itemWidth: Int,
    private val pulse: r.d_2<Float, *>
) : suspend (Y5.E_2) -> Unit {
    override suspend fun invoke(scope: Y5.E_2) {
        // Left and top edges of the cell at index. With 3 per row, index 4, spring 100, itemHeight
        // 8 and verticalSpacing 60, left is 108 and top is 68, so right is 208 and bottom is 128.
        // itemWidth must not be zero.
        val targetXOffset = (spring + itemHeight) * (index % itemWidth)
        val targetAlpha = (itemHeight + verticalSpacing) * (index / itemWidth)
        if (isFirstLaunch) {
            // Jump to the target edges without animating
            scaleAnimatable.e(targetXOffset)
            yOffsetAnimatable.e(targetXOffset + spring)
            xOffsetAnimatable.e(targetAlpha)
            alphaAnimatable.e(targetAlpha + verticalSpacing)
            return
        }
        val delayedAnimationJob = r.e_2.j(0.62f, 720.0f)
        val extrapolatedOffset = r.e_2.j(0.8f, 230.0f)
        // True when the target lies past the value d() reports. Each axis passes its own flag to
        // both of its edges.
        val visibilityOffsetTarget = targetXOffset > (scaleAnimatable.d() as Number).toFloat()
        val positionOffsetTarget = targetAlpha > (xOffsetAnimatable.d() as Number).toFloat()
        Y5.F_2.u(scope, null, { animateFloatTarget(scaleAnimatable, targetXOffset, visibilityOffsetTarget, extrapolatedOffset, delayedAnimationJob) }, 3)
        Y5.F_2.u(scope, null, { animateSumTarget(yOffsetAnimatable, targetXOffset, spring, visibilityOffsetTarget, delayedAnimationJob, extrapolatedOffset) }, 3)
        Y5.F_2.u(scope, null, { animateToggleTarget(xOffsetAnimatable, targetAlpha, positionOffsetTarget, extrapolatedOffset, delayedAnimationJob) }, 3)
        Y5.F_2.u(scope, null, { animateOffsetTarget(alphaAnimatable, targetAlpha, verticalSpacing, positionOffsetTarget, delayedAnimationJob, extrapolatedOffset) }, 3)
        // Only reached when isFirstLaunch is false, so the first placement never pulses.
        Y5.F_2.u(scope, null, PulseAnimation(pulse), 3)
    }
}
