// Stands for androidx.compose.runtime.MutableIntState (a MutableState<Int>, as a0_2): d() reads intValue, f(v) writes it;
// of() wraps a real one.
package N

import androidx.compose.runtime.MutableIntState

interface e0_2 : MutableIntState, a0_2<Int> {
    fun d(): Int = intValue
    fun f(value: Int) {
        intValue = value
    }

    private class Of(val real: MutableIntState) : e0_2, MutableIntState by real

    companion object {
        @JvmStatic
        fun of(state: MutableIntState): e0_2 = state as? e0_2 ?: Of(state)
    }
}
