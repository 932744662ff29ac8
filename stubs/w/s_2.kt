// Stands for foundation-layout's BoxWithConstraintsScope: the real scope by delegation; a() is maxWidth in dp.
package w

import androidx.compose.foundation.layout.BoxWithConstraintsScope

class s_2(val real: BoxWithConstraintsScope) : BoxWithConstraintsScope by real {
    fun a(): Float = real.maxWidth.value

    override fun equals(other: Any?) = other is s_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
