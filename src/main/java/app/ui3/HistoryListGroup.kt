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
import app.ui2.sectionHeader

/**
 * Collapsible history section. The header toggles remind, and its body shows either a start–end
 * range or only the start value.
 */
class HistoryListGroup(
    val remind: MutableState<Boolean>,
    val every: MutableIntState,
    val from: MutableIntState,
    val to: MutableIntState,
    val windowOpen: MutableState<Boolean>,
    val startOpen: MutableState<Boolean>
) : SlotContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        p1 as ListGroupScope
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The header lambda flips remind. Everything below renders only while it is true.
            sectionHeader(reelsStringRes(stringRes = 2131755893, composer), null, null, null, composableLambda(composer, 1992072000, true, HistoryHeaderLambda(remind, 0)), composer, 24576, 14)
            if (remind.value) {
                divider(0.0f, composer, 0, 1)
                val everyMin = every.intValue
                // A positive interval in every selects the range row. Zero or negative shows the
                // start-only row.
                if (everyMin > 0) {
                    composer.startReplaceGroup(1221620530)
                    val rangeTitle = reelsStringRes(stringRes = 2131755867, composer)
                    // For example, formatMinutes(start) + " – " + formatMinutes(end).
                    val rangeText = formatMinutes(from.intValue) + " – " + formatMinutes(to.intValue)
                    composer.startReplaceGroup(1221626052)
                    var cached = composer.rememberedValue()
                    // Built once with no keys, so it keeps the windowOpen passed at first
                    // composition.
                    if (cached === Composer.Empty) {
                        cached = StateAction(windowOpen, 19)
                        composer.updateRememberedValue(cached)
                    }
                    val onClick = cached as Action
                    composer.endReplaceGroup()
                    sectionHeader(rangeTitle, rangeText, null, onClick, null, composer, 3072, 20)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1221628599)
                    val startTitle = reelsStringRes(stringRes = 2131755894, composer)
                    val startText = formatMinutes(from.intValue)
                    composer.startReplaceGroup(1221631233)
                    var cached = composer.rememberedValue()
                    // Built once with no keys, so it keeps the startOpen passed at first
                    // composition.
                    if (cached === Composer.Empty) {
                        cached = StateAction(startOpen, 20)
                        composer.updateRememberedValue(cached)
                    }
                    val onClick = cached as Action
                    composer.endReplaceGroup()
                    sectionHeader(startTitle, startText, null, onClick, null, composer, 3072, 20)
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
    }
}
