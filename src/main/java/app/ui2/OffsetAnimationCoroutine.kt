package app.ui2

import r.J_2
import r.d_2

suspend fun animateOffsetTarget(
    values: d_2<Float, *>,
    targetValue: Float,
    v: Float,
    edit: Boolean,
    animation: J_2<Float>,
    animation2: J_2<Float>,
) {
    // Target is targetValue plus v. edit picks animation over animation2.
    values.c(targetValue + v, if (edit) animation else animation2)
}
