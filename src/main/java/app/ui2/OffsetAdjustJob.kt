/*
 * Moves an animatable by a fixed offset at once, relative to its current value. snapTo also stops
 * any animation running on it.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class OffsetAdjustJob(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val offset: Float,
) {
    suspend fun run() {
        animatable.snapTo(animatable.value + offset)
    }
}
