package app.ui2

import r.J_2
import r.d_2

/**
 * Animates an animatable float toward its target, with a spec chosen by the direction of the move.
 *
 * @param animatable The float animatable tracking this value.
 * @param targetValue The target value to animate toward.
 * @param forward Whether the target lies past the animatable's current value.
 * @param forwardSpec The animation spec used when forward.
 * @param backwardSpec The animation spec used otherwise.
 */
suspend fun animateFloatTarget(
    animatable: d_2<Float, *>,
    targetValue: Float,
    forward: Boolean,
    forwardSpec: J_2<Float>,
    backwardSpec: J_2<Float>,
) {
    // Both directions share one target. forward only chooses which spec drives the move.
    animatable.c(targetValue, if (forward) forwardSpec else backwardSpec)
}
