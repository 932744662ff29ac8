/*
 * Renders one of three settings bodies chosen by kind: 0 passes a blocked-app list and a toggle
 * callback to showAppList, 1 shows a count heading and a short preview of an item list, and any
 * other value shows the autoplay allow/block selector. payload and state change meaning per kind,
 * so each branch casts them to its own types, while the composer always arrives as the second
 * render argument.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.limit.ActionCallback
import app.limit.ActionHandler2
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.theme.colors.textTertiary
import app.ui.UiUtils
import app.ui2.DecorationDrawer
import app.reels.util.getFormattedStringRes
import app.reels.util.getPluralString
import app.reels.util.getStringRes
import app.ui2.Spacing
import app.ui2.selectorRow
import com.elbetia.app.R

// kind selects which of the merged content bodies is rendered.
class SettingsContent3(private val kind: Int, private val payload: Any?, private val state: Any?, private val enabled: Boolean) : SlotContent {
    /**
     * Builds the preview variant: items become payload, palette becomes state, and locked becomes
     * enabled, which picks the unblock or blocked heading.
     */
    constructor(items: ArrayList<*>, palette: AppColors, locked: Boolean) : this(1, items, palette, locked)

    @Composable
    override fun render(first: Any?, second: Any?, third: Any?): Any {
        when (kind) {
            0 -> {
                val composer = second as Composer
                // state holds the toggle function here; the callback remembered from it is keyed
                // on it and on enabled, so it is rebuilt only when either of them changes.
                val onToggle = state as (Boolean) -> Unit
                val action = remember(onToggle, enabled) { ActionCallback(onToggle, enabled) }
                SleepTimerScreens.showAppList(payload as List<AppInfo>, enabled, action)
            }
            1 -> {
                val composer = second as Composer
                val palette = (state as AppColors)
                val items = payload as ArrayList<*>
                Row(verticalAlignment = Z.b_2.q) {
                    val drawIndicator = remember(palette) { DecorationDrawer(palette, 1) }
                    UiUtils.renderCanvas(Modifier.size(12.dp), drawIndicator, composer, 6)
                    Spacer(Modifier.width(8.dp))
                    val titleRes = if (enabled) {
                        R.plurals.settings_unblock_apps_title
                    } else {
                        R.plurals.settings_blocked_apps_title
                    }
                    val count = items.size
                    Text(text = getPluralString(titleRes, count, *arrayOf(items.size)), color = palette.textTertiary, fontSize = 13.sp)
                }
                // An empty list skips the preview entirely, leaving just the heading and the
                // subtitle.
                if (items.isNotEmpty()) {
                    Spacer(Modifier.height(12.dp))
                    val toLabel = remember { ActionHandler2(19) }
                    val preview = items.take(3).joinToString(separator = ", ") { toLabel(it) as CharSequence }
                    // Only the first three items get labels; with 5 items the format string
                    // receives those 3 labels and the remainder 5 - 3 = 2, while with 3 or fewer
                    // items the preview stands alone.
                    val line2 = if (items.size > 3) {
                        getFormattedStringRes(R.string.settings_blocked_and_more_fmt, *arrayOf(preview, items.size - 3))
                    } else {
                        preview
                    }
                    Text(text = line2, color = palette.textPrimary, fontSize = 15.sp, lineHeight = 22.sp)
                }
                Spacer(Modifier.height(12.dp))
                Text(text = getStringRes(R.string.settings_reels_subtitle), color = palette.textSecondary, fontSize = 13.sp)
            }
            else -> {
                val composer = second as Composer
                val palette = (payload as AppColors)
                val label = getStringRes(R.string.settings_autoplay_label)
                Text(text = label, color = palette.textSecondary, fontSize = 15.sp, fontWeight = M0.k_2.f)
                Spacer(Modifier.height(12.dp))
                val options = listOf(getStringRes(R.string.settings_autoplay_allow), getStringRes(R.string.settings_autoplay_block))
                val onSelect = remember { PrefsUpdater(13) }
                // Index 1 (block) is selected when enabled is true, else 0 (allow), matching the
                // option order above; the selector accepts input only while BlockStore does not
                // report autoplay as locked.
                selectorRow(options, if (enabled) 1 else 0, onSelect, null, 48, !BlockStore.isPlanSplitPicked(), composer, 24960, 8)
                // Any non-null state, true or false, shows the note, which names the choice stored
                // in BlockStore rather than the one selected from enabled.
                if ((state as Boolean?) != null) {
                    Spacer(Modifier.height(Spacing.sectionGap(composer)))
                    val selected = if (BlockStore.lastPickedPlanSplit()) {
                        getStringRes(R.string.settings_autoplay_block)
                    } else {
                        getStringRes(R.string.settings_autoplay_allow)
                    }
                    val info = getFormattedStringRes(R.string.settings_autoplay_requires_save, selected)
                    Text(text = info, color = palette.textPrimary, fontSize = 13.sp, fontWeight = M0.k_2.e, lineHeight = 18.sp)
                }
            }
        }
        return Unit
    }
}
