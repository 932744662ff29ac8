package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.common.StateAction
import app.functions.Action
import app.functions.SlotContent
import app.layout.ListGroupScope
import app.prefs.formatMinutes
import app.reels.util.reelsStringRes
import app.ui2.divider
import app.ui2.sectionHeader as header

/**
 * Collapsible history section. The header toggles isShown, and its body shows either a start–end
 * range or only the start value.
 */
class HistoryListGroup(
    val isShown: MutableState<Boolean>,
    val totalCount: MutableIntState,
    val startDate: MutableIntState,
    val endDate: MutableIntState,
    val startState: MutableState<Boolean>,
    val endState: MutableState<Boolean>
) : SlotContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        p1 as ListGroupScope
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The header lambda flips isShown. Everything below renders only while it is true.
            header(reelsStringRes(stringRes = 2131755893, composer), null, null, null, composableLambda(composer, 1992072000, true, HistoryHeaderLambda(isShown, 0)), composer, 24576, 14)
            if (isShown.value) {
                divider(0.0f, composer, 0, 1)
                val value = totalCount.intValue
                // A positive totalCount selects the range row. Zero or negative shows the
                // start-only row.
                if (value > 0) {
                    composer.startReplaceGroup(1221620530)
                    val stringRes = reelsStringRes(stringRes = 2131755867, composer)
                    // For example, formatMinutes(start) + " – " + formatMinutes(end).
                    val pattern = formatMinutes(startDate.intValue) + " – " + formatMinutes(endDate.intValue)
                    composer.startReplaceGroup(1221626052)
                    var cached = composer.rememberedValue()
                    // Built once with no keys, so it keeps the startState passed at first
                    // composition.
                    if (cached === Composer.Empty) {
                        cached = StateAction(startState, 19)
                        composer.updateRememberedValue(cached)
                    }
                    val onClick = cached as Action
                    composer.endReplaceGroup()
                    header(stringRes, pattern, null, onClick, null, composer, 3072, 20)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1221628599)
                    val stringRes2 = reelsStringRes(stringRes = 2131755894, composer)
                    val cstrLocal = formatMinutes(startDate.intValue)
                    composer.startReplaceGroup(1221631233)
                    var cached = composer.rememberedValue()
                    // Built once with no keys, so it keeps the endState passed at first
                    // composition.
                    if (cached === Composer.Empty) {
                        cached = StateAction(endState, 20)
                        composer.updateRememberedValue(cached)
                    }
                    val onClick = cached as Action
                    composer.endReplaceGroup()
                    header(stringRes2, cstrLocal, null, onClick, null, composer, 3072, 20)
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
    }
}
