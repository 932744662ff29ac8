// Stands for the runtime's snapshot MutableState class: hands every member on to the real state it wraps.
package N

import androidx.compose.runtime.MutableState

class h0_2<T>(val real: MutableState<T>) : a0_2<T>, MutableState<T> by real {
    override fun equals(other: Any?) = other is h0_2<*> && other.real == real
    override fun hashCode() = real.hashCode()
}
