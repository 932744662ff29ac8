// Stands for androidx.compose.animation.core's AnimatableKt/AnimationSpecKt: a(initial) Animatable, j spring(dampingRatio,
// stiffness[, threshold]), k tween(durationMillis, easing), i snap().
package r

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween

object e_2 {
    @JvmStatic
    fun a(initialValue: Float): d_2<Float, AnimationVector1D> = d_2(Animatable(initialValue))

    @JvmStatic
    fun j(dampingRatio: Float, stiffness: Float): J_2<Float> = J_2(dampingRatio, stiffness, null)

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bit 4 leaves the threshold at its default (none). */
    @JvmStatic
    fun <T> j(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): J_2<T> =
        J_2(dampingRatio, stiffness, if (mask and 4 != 0) null else visibilityThreshold)

    /** tween(durationMillis, delayMillis, easing); mask bit 2 leaves the delay at 0. */
    @JvmStatic
    fun <T> k(durationMillis: Int, mask: Int, easing: Easing): TweenSpec<T> = tween(durationMillis, 0, easing)

    @JvmStatic
    fun <T> i(): SnapSpec<T> = snap()
}
