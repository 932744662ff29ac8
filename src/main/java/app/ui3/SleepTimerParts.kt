/*
 * The pieces SleepTimerScreens draws its focus page with: the plan badge, the permission warning,
 * the app lists and picker row, the minutes wheel, the total-time row, the strict hint and the ring.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.AppColorsKey
import app.theme.colors.accentColor
import app.theme.colors.chipBackground
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.AppIcon
import app.ui2.pressable
import app.ui.common.RowChevron
import com.elbetia.app.R
import widget.formatDuration

/** The plan's days left, beside the page title. */
@Composable
fun PlanBadge(remaining: () -> Long, days: Int) {
    val colors = AppColorsKey.current
    Text(
        pluralStringResource(R.plurals.plan_days_left, days, days),
        Modifier.clip(RoundedCornerShape(50)).background(colors.chipBackground).padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (remaining() > 0L) colors.accentColor else colors.textPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}

/** Why a session can't start yet: the guard lacks its permissions. */
@Composable
fun PermissionWarning() {
    val colors = AppColorsKey.current
    Text(stringResource(R.string.focus_permission_warning), color = colors.textSecondary, fontSize = 14.sp)
}

/** The chosen apps, one row each; a tap on a row opens the picker. */
@Composable
fun AppListSection(list: List<AppInfo>, colors: AppColors, pickUpdate: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (list.isEmpty()) {
            Text(stringResource(R.string.focus_no_apps), Modifier.pressable(onClick = pickUpdate), color = colors.textSecondary, fontSize = 14.sp)
        }
        for (app in list) {
            Row(Modifier.fillMaxWidth().pressable(onClick = pickUpdate), verticalAlignment = Alignment.CenterVertically) {
                AppIcon(app.pkg, app.label, 32.dp)
                Text(app.label, Modifier.padding(start = 12.dp), color = colors.textPrimary, fontSize = 15.sp)
            }
        }
    }
}

/**
 * The custom session length on OptionsContent 0's dial (PickerRanges.range), picked through IndexSelector 0; under it
 * the long lengths the preset row lacks, a tile setting the dial to its length (TimeFilterAction 0).
 */
@Composable
fun MinutesWheel(minutes: MutableIntState) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val dial = remember(minutes) { OptionsContent(N.e0_2.of(minutes), 0) }
        dial.invoke(N.p_2.of(currentComposer), 0)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (length in longSessions) {
                val preset = remember(minutes, length) { TimeFilterAction(length, N.e0_2.of(minutes), 0) }
                SleepTimerScreens.showSelectableItem(formatDuration(length * 60000L).replace(" 0m", ""), minutes.intValue == length,
                    Modifier.weight(1f)) { preset.invoke() }
            }
        }
    }
}

/** The custom dial's preset lengths, in minutes: longer than the picker's own (SleepTimerScreens.durationOptions). */
private val longSessions = listOf(90, 120, 180)

/** The session that just ended: its length, and the button that marks it seen (InfoCardContent, ClickAction 17). */
@Composable
fun TotalTimeRow(colors: AppColors, totalMs: Long) = InfoCardContent(colors, totalMs).invoke(w.w_2.a, N.p_2.of(currentComposer), 0)

/** The session ring: [progress] of it left, drawn in as [anim] runs (CircleProgressDrawer). */
fun DrawScope.drawTimerRing(colors: AppColors, progress: Float, anim: r.m_2) =
    CircleProgressDrawer(colors, progress, anim.b).invoke(this)

/** The app set the session will use (allow list or block list) and how many it holds; a tap opens the picker for it. */
@Composable
fun AppPickerRow(apps: List<AppInfo>, onPickApps: (Boolean) -> Unit, whitelist: Boolean) {
    val set = BlockStore.getAppSet(if (whitelist) "allowed" else "blocked")
    val count = apps.count { set.contains(it.pkg) }
    // The set's name with its count as a badge (UiUtils.BadgedItem, through CardLambda).
    CardLambda(stringResource(if (whitelist) R.string.ui3_allowed_apps else R.string.ui3_blocked_apps), false, false, count,
        O5.a_2 { onPickApps(whitelist) }, 0, 0).invoke(N.p_2.of(currentComposer), 0)
}

/** The strict-session switch (ContentLambda2.subtitledRow), under how strict sessions work: they can't be paused, and stopping takes a minute's wait. */
@Composable
fun StrictModeHint() {
    ContentLambda2.subtitledRow(w.w_2.a, N.p_2.of(currentComposer), 0)
}

/** The session's apps: their icons, then their names. */
@Composable
fun AppIconsRow(list: List<AppInfo>, colors: AppColors, whitelist: Boolean) {
    Text(
        stringResource(if (whitelist) R.string.ui3_allowed_apps else R.string.ui3_blocked_apps),
        color = colors.textSecondary, fontSize = 13.sp,
    )
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (app in list.take(6)) AppIcon(app.pkg, app.label, 36.dp)
    }
    if (list.isNotEmpty()) Text(list.joinToString { it.label }, color = colors.textPrimary, fontSize = 14.sp)
}

/** A paused session's apps, from the set the session started with. */
@Composable
fun BlockedAppsRow(apps: List<AppInfo>) {
    val whitelist = BlockStore.prefs.getBoolean("s_whitelist", false)
    val set = BlockStore.getAppSet(if (whitelist) "allowed" else "blocked")
    AppIconsRow(apps.filter { set.contains(it.pkg) }, AppColorsKey.current, whitelist)
}
