package motion

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec

/** Compose animation's DecayAnimationSpec, made from a float decay spec by the real generateDecayAnimationSpec. */
typealias DecayAnimation = DecayAnimationSpec<Float>

fun DecayAnimation(spec: FloatDecayAnimationSpec): DecayAnimation = spec.generateDecayAnimationSpec()
