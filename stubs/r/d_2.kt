// Stands for androidx.compose.animation.core.Animatable: the real one it wraps; d() value, c(target, spec) animateTo,
// e(value) snapTo.
package r

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector

class d_2<T, V : AnimationVector>(val real: Animatable<T, V>) {
    fun d(): T = real.value
    suspend fun c(target: T, spec: AnimationSpec<T>) = real.animateTo(target, spec)
    suspend fun e(value: T) = real.snapTo(value)
}
