package app.ui2

import r.J_2
import r.d_2

suspend fun animateSumTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    size: Float,
    forward: Boolean,
    forwardSpec: J_2<Float>,
    backwardSpec: J_2<Float>,
) {
    // Target is offset by size. For example, 1f plus 0.5f animates to 1.5f.
    animatable.c(
        targetValue + size,
        if (forward) forwardSpec else backwardSpec,
    )
}
