package app.ui2

import r.J_2
import r.d_2

suspend fun animateOffsetTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    size: Float,
    forward: Boolean,
    forwardSpec: J_2<Float>,
    backwardSpec: J_2<Float>,
) {
    // Target is targetValue plus size. forward picks forwardSpec over backwardSpec.
    animatable.c(targetValue + size, if (forward) forwardSpec else backwardSpec)
}
