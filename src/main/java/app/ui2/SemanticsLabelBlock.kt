package app.ui2

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import app.prefs.SemanticsStyle

class SemanticsLabelBlock(
    private val primaryText: String,
    private val secondaryText: String,
    private val sizeDp: Int,
    private val size: ClosedFloatingPointRange<Float>,
    private val onClick: Callback,
    private val style: SemanticsStyle,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Both texts are joined with one space into a single spoken description.
        semantics.contentDescription = listOfNotNull(primaryText, secondaryText)
            .joinToString(" ")
        // Reports sizeDp as the current value within size, and 0 steps means continuous.
        semantics.progressBarRangeInfo =
            ProgressBarRangeInfo(
                sizeDp.toFloat(),
                size.start..size.endInclusive,
                0
            )
        // No custom label is given, and AdminToggleHandler handles accessibility requests to set
        // the value.
        semantics[SemanticsActions.SetProgress] = AccessibilityAction(null, AdminToggleHandler(onClick, style, T5.h_2(size.start.toInt(), size.endInclusive.toInt(), 1), 0) as (Float) -> Boolean)
    }

}
