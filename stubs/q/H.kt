// Stands for androidx.compose.animation.ExitTransition (sealed there, so held here): a(other) is plus, b is None.
package q

import androidx.compose.animation.ExitTransition

class H(val real: ExitTransition) {
    fun a(other: H) = H(real + other.real)

    companion object {
        @JvmField
        val b = H(ExitTransition.None)
    }
}
