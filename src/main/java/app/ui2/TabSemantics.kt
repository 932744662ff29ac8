/*
 * Gives a row a title through t_2.d and attaches two labelled actions that call onSelect.
 */
package app.ui2

import C5.l_2
import F0.j_2
import F0.t_2
import O5.c_2

class TabSemantics(
    val title: String,
    val firstLabel: String,
    val secondLabel: String,
    val onSelect: c_2,
    val selectedIndex: Int,
) : c_2 {
    override fun invoke(p1: Any?): Any? {
        val row = p1 as j_2
        t_2.d(row, title)
        // Each action maps to an index pair. With selectedIndex 3, firstLabel sends 6 and
        // secondLabel sends 7, and both report true.
        val actions = l_2.b0(
            arrayOf(
                F0.d_2(firstLabel) { onSelect(selectedIndex * 2); true },
                F0.d_2(secondLabel) { onSelect(selectedIndex * 2 + 1); true },
            ),
        )
        F0.i.v.a(row, actions)
        return Unit
    }
}
