package app.ui3

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

class ScrollAnimation(
    val initialVelocity: Float,
    val offset: MutableFloatState
) : suspend (CoroutineScope) -> Unit {

    // Springs the offset back to zero, starting with the given velocity
    override suspend fun invoke(scope: CoroutineScope) {
        val startValue = offset.floatValue
        // Damping ratio 1.0 is critically damped, so there is no overshoot past zero. Stiffness is
        // 400.
        val spring = SpringSpec<Float>(1.0f, 400.0f, null)
        // Every frame writes through OffsetUpdater into offset.
        animate(startValue, 0.0f, initialVelocity, spring, OffsetUpdater(offset))
    }
}
