// Stands for androidx.compose.foundation.interaction.InteractionSource as the interaction collectors read it: its
// interactions as events, collected into a FlowCollector (Flow's own collect(FlowCollector) is kotlinx-coroutines'
// internal API here, so the events hand each one on).
package app.sync

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class Source(val real: InteractionSource) {
    val events = Events()

    inner class Events {
        suspend fun collect(collector: FlowCollector<Interaction>) = real.interactions.collect { collector.emit(it) }
    }
}
