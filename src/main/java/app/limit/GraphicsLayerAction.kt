/*
 * Maps the current value of one animatable onto layer or offset properties, with kind choosing the
 * mapping. Each call reads animatable.value afresh, so the result follows the animation as it
 * runs.
 */
package app.limit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

public class GraphicsLayerAction(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val kind: Int
) : O5.c_2 {

    public override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                val scale = animatable.value
                val layer = receiver as GraphicsLayerScope
                layer.scaleX = scale
                layer.scaleY = scale
                return Unit
            }
            // Returns a horizontal pixel offset rather than Unit, rounded to the nearest pixel: a
            // value of 12.6 gives IntOffset(13, 0).
            1 -> {
                val value = animatable.value
                return IntOffset(value.roundToInt(), 0)
            }
            2 -> {
                val value = animatable.value
                val layer = receiver as GraphicsLayerScope
                val clamped = value.coerceIn(0f, 1f)
                layer.alpha = clamped
                // Scale grows from 0.94 at 0 to 1.0 at 1, so 0.5 gives 0.97. Unlike alpha it is
                // not clamped, so overshoot goes past 1.
                val scale = value * 0.060000002f + 0.94f
                layer.scaleX = scale
                layer.scaleY = scale
                return Unit
            }
            else -> {
                val value = animatable.value
                val layer = receiver as GraphicsLayerScope
                // Alpha never fades below 0.3: a value of 0 gives 0.3 and 1 gives 1.0.
                layer.alpha = value * 0.7f + 0.3f
                return Unit
            }
        }
    }
}
