/*
 * Passes t_2.f whether currentIndex equals itemIndex, and calls t_2.d with description only when
 * it is non-empty.
 */
package app.ui2

import F0.j_2
import F0.t_2
import O5.c_2

class SelectedSemantics(
    val currentIndex: Int,
    val itemIndex: Int,
    val description: String,
) : c_2 {
    override fun invoke(p1: Any?): Any? {
        val row = p1 as j_2
        t_2.f(row, currentIndex == itemIndex)
        if (description.isNotEmpty()) t_2.d(row, description)
        return Unit
    }
}
