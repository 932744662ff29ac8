// Stands for androidx.compose.runtime.MutableFloatState: d() reads floatValue, f(v) writes it; of() wraps a real one.
package N

import androidx.compose.runtime.MutableFloatState

interface d0_2 : MutableFloatState {
    fun d(): Float = floatValue
    fun f(value: Float) {
        floatValue = value
    }

    private class Of(val real: MutableFloatState) : d0_2, MutableFloatState by real

    companion object {
        @JvmStatic
        fun of(state: MutableFloatState): d0_2 = state as? d0_2 ?: Of(state)
    }
}
