// Stands for androidx.compose.runtime.MutableLongState: d() reads longValue, f(v) writes it; of() wraps a real one.
package N

import androidx.compose.runtime.MutableLongState

interface f0_2 : MutableLongState {
    fun d(): Long = longValue
    fun f(value: Long) {
        longValue = value
    }

    private class Of(val real: MutableLongState) : f0_2, MutableLongState by real

    companion object {
        @JvmStatic
        fun of(state: MutableLongState): f0_2 = state as? f0_2 ?: Of(state)
    }
}
