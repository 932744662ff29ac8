package app.ui3

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

class ScrollAnimation(
    val targetOffset: Float,
    val listState: MutableFloatState
) : suspend (CoroutineScope) -> Unit {

    // Springs the offset back to zero, starting with the given velocity
    override suspend fun invoke(scope: CoroutineScope) {
        val startValue = listState.floatValue
        // Damping ratio 1.0 is critically damped, so there is no overshoot past zero. Stiffness is
        // 400.
        val spring = SpringSpec<Float>(1.0f, 400.0f, null)
        // targetOffset is passed as the start velocity. Every frame writes through OffsetUpdater
        // into listState.
        animate(startValue, 0.0f, targetOffset, spring, OffsetUpdater(listState))
    }
}
