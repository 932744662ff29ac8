/*
 * Sets the accessibility semantics for an adjustable value: a spoken description built from the
 * label and suffix, progress range info, and a set-progress action handled through the callback
 * and style.
 */
package app.ui2

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import app.prefs.SemanticsStyle

class SemanticsLabelBlock(
    private val label: String,
    private val suffix: String,
    private val value: Int,
    private val range: ClosedFloatingPointRange<Float>,
    private val onValueChange: Callback,
    private val style: SemanticsStyle,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Both strings are non-null, so both are kept and joined with a space. For example,
        // "Volume" and "50%" give "Volume 50%".
        semantics.contentDescription = listOfNotNull(label, suffix)
            .joinToString(" ")
        // Reports value as the current value within range, and 0 steps means continuous.
        semantics.progressBarRangeInfo =
            ProgressBarRangeInfo(
                value.toFloat(),
                range,
                0
            )
        // The action has no custom label. The range ends are truncated to integers before they are
        // passed on, so 0.0..10.9 becomes 0 and 10.
        semantics[SemanticsActions.SetProgress] = AccessibilityAction(null, AdminToggleHandler(onValueChange, style, T5.h_2(range.start.toInt(), range.endInclusive.toInt(), 1), 0) as (Float) -> Boolean)
    }

}
