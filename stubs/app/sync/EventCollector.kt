// Stands for compose foundation's collectIsPressedAsState (kind 0) and collectIsFocusedAsState (kind 1) collectors:
// each interaction that starts is kept in the list until the one that ends it arrives; the state tells whether any is.
package app.sync

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val list: ArrayList<Any>, private val state: N.a0_2<Boolean>, private val kind: Int) :
    FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (kind == 0) {
            when (value) {
                is PressInteraction.Press -> list.add(value)
                is PressInteraction.Release -> list.remove(value.press)
                is PressInteraction.Cancel -> list.remove(value.press)
            }
        } else {
            when (value) {
                is FocusInteraction.Focus -> list.add(value)
                is FocusInteraction.Unfocus -> list.remove(value.focus)
            }
        }
        state.value = list.isNotEmpty()
    }
}
