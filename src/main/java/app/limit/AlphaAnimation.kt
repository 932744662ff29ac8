/*
 * Restarts a springy pop: the value snaps to 0.7, then springs to 1.0 with damping ratio 0.45 and
 * stiffness 300.
 */
package app.limit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

class AlphaAnimation(private val scale: Animatable<Float, AnimationVector1D>) {
    suspend fun play() {
        scale.snapTo(0.7f)
        scale.animateTo(1.0f, spring(0.45f, 300f))
    }
}
