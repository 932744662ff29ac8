/*
 * Renders a settings block inside a list group, with a header that summarizes the selection and a
 * commitment toggle. The header subtitle counts the true entries in flags against the list's size,
 * and its click action is remembered but rebuilt whenever onToggle changes.
 */
package app.ui3

import androidx.compose.runtime.Composer
import app.functions.Action
import app.functions.Callback
import app.functions.SlotContent
import app.layout.ListGroupScope
import app.prefs.BlockStore
import app.reels.util.reelsStringRes
import app.ui2.divider
import app.ui2.SettingsHeader
import app.ui2.SettingsToggle

class SelectionListGroup(
    val flags: ArrayList<Boolean>,
    val onToggle: Callback,
    val isEnabled: Boolean,
    val switchState: Pair<*, *>
) : SlotContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        p1 as ListGroupScope
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = reelsStringRes(stringRes = 2131755136, composer)
            var count = 0
            // For example, flags [true, false, true] gives count 2 and the arguments (2, 3).
            for (flag in flags) {
                if (flag) {
                    count++
                }
            }
            val subtitle = reelsStringRes(stringRes = 2131755495, arrayOf<Any>(count, flags.size), composer)
            composer.startReplaceGroup(346717920)
            // This key check makes a new onToggle replace the cached click action instead of
            // keeping the first one.
            val toggleChanged = composer.changed(onToggle)
            var cached = composer.rememberedValue()
            if (toggleChanged || cached === Composer.Empty) {
                cached = SettingsSectionClick(onToggle, 6)
                composer.updateRememberedValue(cached)
            }
            val onClick = cached as Action
            composer.endReplaceGroup()
            SettingsHeader(2131230876, title, subtitle, onClick, composer, 384, 0)
            divider(60f, composer, 6, 0)
            val commitmentTitle = reelsStringRes(stringRes = 2131755152, composer)
            // isEnabled only chooses which description string is shown.
            val commitmentDesc = reelsStringRes(stringRes = if (isEnabled) 2131755068 else 2131755511, composer)
            // switchState must hold a Boolean first and a Callback second, or the casts throw.
            SettingsToggle(2131230883, commitmentTitle, commitmentDesc, BlockStore.isCommitment(), switchState.first as Boolean, switchState.second as Callback, composer, 0)
        }
        return Unit
    }
}
