package app.ui2

import r.J_2
import r.d_2

suspend fun animateToggleTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    isSelected: Boolean,
    selectedTarget: J_2<Float>,
    deselectedTarget: J_2<Float>,
) {
    // isSelected picks only the spec. The target is always targetValue.
    animatable.c(
        targetValue,
        if (isSelected) selectedTarget else deselectedTarget,
    )
}
