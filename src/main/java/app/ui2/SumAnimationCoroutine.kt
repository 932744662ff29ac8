package app.ui2

import r.J_2
import r.d_2

suspend fun animateSumTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    scale: Float,
    isPressed: Boolean,
    pressTarget: J_2<Float>,
    releaseTarget: J_2<Float>,
) {
    // Target is offset by scale. For example, 1f plus 0.5f animates to 1.5f.
    animatable.c(
        targetValue + scale,
        if (isPressed) pressTarget else releaseTarget,
    )
}
