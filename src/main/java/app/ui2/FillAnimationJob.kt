/*
 * Animates the shared Animatable up to 1 with the default spec, skipping the call when it already
 * reads 1 or more.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class FillAnimationJob(
    private val state: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (state.value < 1f)
        state.animateTo(1f, DefaultSpecFactory.createDefaultSpec<Float>())
  }
}
