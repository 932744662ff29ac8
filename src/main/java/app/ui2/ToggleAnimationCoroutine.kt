package app.ui2

import r.J_2
import r.d_2

suspend fun animateToggleTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    forward: Boolean,
    forwardSpec: J_2<Float>,
    backwardSpec: J_2<Float>,
) {
    // forward picks only the spec. The target is always targetValue.
    animatable.c(
        targetValue,
        if (forward) forwardSpec else backwardSpec,
    )
}
