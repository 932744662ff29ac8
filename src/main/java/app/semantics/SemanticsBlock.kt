package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

/**
 * A semantics block of the segmented control: the segment reports whether it is the selected one. kind names the
 * block among the merged ones (5, a segment's selection, is the one the code builds).
 */
class SemanticsBlock(private val kind: Int, private val selected: Boolean) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).selected = selected
    }
}
