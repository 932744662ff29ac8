package app.ui2

import r.J_2
import r.d_2

/**
 * Animates an animatable float toward a pressed or released target.
 *
 * @param animatable The float animatable tracking this value.
 * @param targetValue The target value to animate toward.
 * @param isPressed Whether the interaction is currently pressed.
 * @param pressTarget The animation spec used for the pressed state.
 * @param releaseTarget The animation spec used for the released state.
 */
suspend fun animateFloatTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    isPressed: Boolean,
    pressTarget: J_2<Float>,
    releaseTarget: J_2<Float>,
) {
    // Pressed and released share one target. isPressed only chooses which spec drives the move.
    animatable.c(targetValue, if (isPressed) pressTarget else releaseTarget)
}
