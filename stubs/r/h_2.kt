// Stands for androidx.compose.animation.core's AnimateAsStateKt: a animateDpAsState (value boxed as T0.e_2), b animateFloatAsState.
package r

import N.p_2
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object h_2 {
    /** animateDpAsState(target, spec, label); mask bit 2 leaves the spec at its default. */
    @JvmStatic
    fun a(target: Float, spec: AnimationSpec<Dp>?, label: String, composer: Composer, changed: Int, mask: Int): State<T0.e_2> {
        var state: State<Dp>? = null
        p_2.call(composer) { state = animateDpAsState(target.dp, if (mask and 2 != 0 || spec == null) spring() else spec, label) }
        val dp = state!!
        return object : State<T0.e_2> {
            override val value get() = T0.e_2(dp.value.value)
        }
    }

    /** animateFloatAsState(target, spec, label); mask bit 2 leaves the spec at its default. */
    @JvmStatic
    fun b(target: Float, spec: AnimationSpec<Float>?, label: String, composer: Composer, changed: Int, mask: Int): State<Float> {
        var state: State<Float>? = null
        p_2.call(composer) {
            state = animateFloatAsState(target, if (mask and 2 != 0 || spec == null) spring() else spec, label = label)
        }
        return state!!
    }
}
