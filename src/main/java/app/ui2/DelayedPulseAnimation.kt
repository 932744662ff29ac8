/*
 * Staggers an animation by index: if enabled, it waits 45 ms per step, capped at 8 steps (3 steps
 * gives 135 ms, 20 gives 360 ms), then animates to 1 with the default spec.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedPulseAnimation(
    private val enabled: Boolean,
    private val steps: Int,
    private val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!enabled) return
    delay(steps.coerceAtMost(8) * 45L)
    animatable.animateTo(1f, DefaultSpecFactory.createDefaultSpec<Float>())
  }
}
