/*
 * Writes an animated value into a graphics layer, in one of two modes chosen by kind. Kind 0 only
 * fades. Any other kind fades in while sliding up into place, with maxAlpha used as a distance.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerUpdater(
    private val progressState: Animatable<Float, AnimationVector1D>,
    private val maxAlpha: Float,
    private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(layer: Any?): Any? {
    when (kind) {
      0 -> {
        val scope = layer as GraphicsLayerScope
        // The sign is dropped and the result is clamped, so value -0.3 with maxAlpha 0.6 gives
        // alpha 0.5, and anything past ±0.6 gives 1.
        scope.alpha =
            ((kotlin.math.abs(progressState.value) / maxAlpha).coerceIn(
                0f,
                1f,
            ))
      }
      else -> {
        val scope = layer as GraphicsLayerScope
        scope.alpha = progressState.value
        // At value 0 the layer sits maxAlpha pixels down; at 1 it rests at 0.
        scope.translationY = maxAlpha * (1f - progressState.value)
      }
    }
    return Unit
  }
}
