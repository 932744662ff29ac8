/*
 * Ends a drag: it fires the callback when the drag went past the threshold or the fling was fast,
 * then animates back to zero.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.functions.Action
import kotlin.math.abs

class FlingSettleJob(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val threshold: Float,
    private val onThreshold: Action,
) {

    suspend fun settle(velocity: Float) {
        // Either distance or speed alone is enough.
        if (abs(animatable.value) > threshold || abs(velocity) > 1500f) {
            onThreshold()
        }
        animatable.animateTo(0f)
    }
}
