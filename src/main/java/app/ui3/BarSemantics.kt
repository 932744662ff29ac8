package app.ui3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import widget.formatDuration

/**
 * A chart bar's semantics: it reads as its period's label and its duration (durations[index]), e.g.
 * "Mon, 1 h 5 m". kind 0 is the inline bars, 1 the morphing ones.
 */
class BarSemantics(
    @JvmField val period: OptionItem,
    @JvmField val durations: List<Long>,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "${period.label}, ${formatDuration(durations[index])}"
    }
}
