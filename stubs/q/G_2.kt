// Stands for androidx.compose.animation.EnterTransition (sealed there, so held here): a(other) is plus, b is None.
package q

import androidx.compose.animation.EnterTransition

class G_2(val real: EnterTransition) {
    fun a(other: G_2) = G_2(real + other.real)

    companion object {
        @JvmField
        val b = G_2(EnterTransition.None)
    }
}
