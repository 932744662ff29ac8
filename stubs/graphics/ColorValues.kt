// Stands for androidx.compose.ui.graphics.Color's value-class equals and toString, which Java can't call by name.
package graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun format(value: Long): String = Color(value.toULong()).toString()
}
