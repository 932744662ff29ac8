package scroll

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import motion.DecayAnimation
import kotlin.math.abs

/**
 * Stands for compose foundation's DefaultFlingBehavior (internal there): a real FlingBehavior that lets the velocity
 * decay with the real animateDecay, scrolling by each step until the content stops taking it.
 */
open class FlingBehavior(var decay: DecayAnimation) : androidx.compose.foundation.gestures.FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        if (abs(initialVelocity) <= 1f) return initialVelocity
        var velocityLeft = initialVelocity
        var lastValue = 0f
        AnimationState(0f, initialVelocity).animateDecay(decay) {
            val delta = value - lastValue
            val consumed = scrollBy(delta)
            lastValue = value
            velocityLeft = velocity
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        return velocityLeft
    }
}
