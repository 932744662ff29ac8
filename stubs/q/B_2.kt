// Stands for androidx.compose.animation's EnterExitTransitionKt: c fadeIn(spec), d fadeOut(spec), b expandVertically(spec),
// f shrinkVertically(spec); a spring spec comes as r.J_2 (its threshold, a boxed IntSize, as T0.j_2).
package q

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.unit.IntSize

object B_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(spec: FiniteAnimationSpec<*>, mask: Int) = G_2(fadeIn(spec as FiniteAnimationSpec<Float>))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(spec: FiniteAnimationSpec<*>, mask: Int) = H(fadeOut(spec as FiniteAnimationSpec<Float>))

    @JvmStatic
    fun b(spec: r.J_2<*>, mask: Int) = G_2(expandVertically(sizeSpring(spec)))

    @JvmStatic
    fun f(spec: r.J_2<*>, mask: Int) = H(shrinkVertically(sizeSpring(spec)))

    private fun sizeSpring(spec: r.J_2<*>) = spring(spec.real.dampingRatio, spec.real.stiffness,
        (spec.real.visibilityThreshold as? T0.j_2)?.a?.let { IntSize((it ushr 32).toInt(), it.toInt()) })
}
