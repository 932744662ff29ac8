package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.toggleSwitch

/** PanelContent's toggle row: its switch is on while the list has items; switched on it runs [first], off [second]. */
@Composable
fun toggleRow(hasItems: Boolean, first: () -> Unit, second: () -> Unit) = toggleSwitch(hasItems, { if (it) first() else second() })

/** PanelContent's toggle row's actions over its two states: variant 1 raises [first], variant 2 [second]. */
class StatePairAction(private val first: MutableState<*>, private val second: MutableState<*>, private val variant: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        ((if (variant == 1) first else second) as MutableState<Any?>).value = true
    }
}
