// Stands for androidx.compose.animation.core.SpringSpec(dampingRatio, stiffness, visibilityThreshold): the real spec by delegation.
package r

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec

class J_2<T>(val real: SpringSpec<T>) : FiniteAnimationSpec<T> by real {
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?) :
        this(SpringSpec(dampingRatio, stiffness, visibilityThreshold))

    /**
     * Unlike SpringSpec, never equals a bare SpringSpec, only another J_2.
     */
    override fun equals(other: Any?) = other is J_2<*> && other.real == real
    override fun hashCode() = real.hashCode()
}
