package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.limit.BiLambda
import app.limit.FlagHandler
import app.limit.PackageFilter
import app.prefs.AppInfo
import app.prefs.SelectedItem
import app.theme.colors.AppColorsKey
import app.theme.colors.textPrimary
import app.ui2.LocalSheetSession
import app.ui2.PrimaryButton
import app.ui2.SecondaryButton
import com.elbetia.app.R

/**
 * The app picker: the apps to choose from, ticked when in the set being edited ([selected], the block list when
 * none), then Cancel ([onDismiss]) and Done, which stores the ticked set and runs [onConfirm]. Ticks follow
 * PackageFilter's rule (no weakening a running session, commitment or plan); a refused one runs [onAction].
 * Done waits while [enabledState] is false.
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
        val colors = AppColorsKey.current
        val context = LocalContext.current
        val key = selected?.id ?: "blocked"
        val whitelist = key == "allowed"
        val picked = LocalSheetSession.current.picked(key)
        val toggle = remember(picked, whitelist) {
            val filter = PackageFilter(context, whitelist)
            BiLambda(picked, onAction, {}, { pkg, checked -> filter(pkg, checked) as Boolean })
        }
        Text(
            stringResource(if (whitelist) R.string.ui3_allowed_apps else R.string.ui3_blocked_apps),
            Modifier.padding(vertical = 12.dp), color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold,
        )
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
            // One ExerciseItemContent row per app: a tap on it or on its box asks to flip its tick.
            items(items.size, key = { items[it].pkg }) { index ->
                ExerciseItemContent(items, picked.value) { app, checked -> toggle(app.pkg, checked) }(this, index)
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            SecondaryButton(stringResource(R.string.action_cancel), Modifier.weight(1f), onClick = onDismiss)
            PrimaryButton(stringResource(R.string.setup_done), Modifier.weight(1f), enabled = enabledState.value) {
                FlagHandler(0, whitelist)(picked.value)
                onConfirm()
            }
        }
    }
}
