package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.limit.BiLambda
import app.limit.FlagHandler
import app.limit.PackageFilter
import app.prefs.AppInfo
import app.prefs.SelectedItem
import app.ui2.LocalSheetSession

/**
 * The app picker sheet's body: the picker (CardRenderer, ReelsUtilsKt.AppPickerScreen: sections selected,
 * recommended, all) over the set being edited ([selected], the block list when none). Each change of a tick, or a
 * section's at once, follows PackageFilter's rule (no weakening a running session, commitment or plan); a refused one
 * runs [onAction]. Done stores the ticked set and runs [onConfirm]; it waits while [enabledState] is false.
 */
class SheetBody(
    private val items: List<AppInfo>,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val selected: SelectedItem?,
    private val onAction: () -> Unit,
    private val enabledState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val key = selected?.id ?: "blocked"
        val whitelist = key == "allowed"
        val picked = LocalSheetSession.current.picked(key)
        val toggle = remember(picked, whitelist) {
            val filter = PackageFilter(context, whitelist)
            BiLambda(picked, onAction, {}, { pkg, checked -> filter(pkg, checked) as Boolean })
        }
        val onSet = remember(toggle) {
            O5.c_2 { set ->
                val now = picked.value
                (set as Set<*>).filterIsInstance<String>().filter { it !in now }.forEach { toggle(it, true) }
                now.filter { it !in set }.forEach { toggle(it, false) }
            }
        }
        val done = remember(whitelist) {
            O5.a_2 {
                if (enabledState.value) {
                    FlagHandler(0, whitelist)(picked.value)
                    onConfirm()
                }
            }
        }
        CardRenderer(items, picked.value, onSet, done).invoke(N.p_2.of(currentComposer), 0)
    }
}
