package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.limit.ScreenLambda
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.ring.RingUtils
import app.prefs.Schedule
import app.prefs.describeDays
import app.prefs.formatMinutes
import app.theme.colors.LocalAppColors
import app.theme.colors.error
import app.theme.colors.textSecondary
import app.ui2.BackHeader
import app.ui2.ConfirmDialog
import app.ui2.InfoCard
import app.ui2.PrimaryButton
import app.ui2.Spacing
import app.ui3.ActionHandler
import app.ui3.HomeListRow
import app.ui3.TimeRangeRowContent
import com.elbetia.app.R
import java.util.Locale

/** The main tabs' app-list screens. */
object AppListScreens {
    /**
     * The schedules tab (the tab host's kind 3, which the home schedules card opens): a row for each schedule
     * (TimeRangeRowContent kind 1), the prayer times, then the listed [apps] that are not blocked yet; [onPick] opens the
     * app picker to block some, [onBack] leaves the tab. A schedule or the prayer times open in place of the list
     * (TimeRangeRowContent kind 0), and back closes them first.
     */
    @JvmStatic @Composable
    fun showRemainingApps(apps: List<AppInfo>, onBack: () -> Unit, onPick: () -> Unit, onFilter: (Boolean) -> Unit) {
        BlockStore.changeSignal.intValue
        val blocked = BlockStore.getAppSet("blocked")
        val schedules = BlockStore.getSchedules()
        val colors = LocalAppColors.current
        val prayers = remember { N.h0_2(mutableStateOf(false)) }
        val editing = remember { N.h0_2(mutableStateOf<Schedule?>(null)) }
        val deleting = remember { mutableStateOf<Schedule?>(null) }
        // Raised when a switch or a delete would end a block that is running now.
        val locked = remember { N.h0_2(mutableStateOf(false)) }
        val open = prayers.value || editing.value != null
        val close = O5.a_2 { prayers.value = false; editing.value = null; Unit }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Spacing.screenPadding()),
            verticalArrangement = Arrangement.spacedBy(Spacing.gap()),
        ) {
            BackHeader(stringResource(R.string.schedules_title), Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.stats_back),
                { if (open) close.invoke() else onBack() }, true)
            TimeRangeRowContent(schedules, O5.a_2 { Unit }, close, editing.value, close, prayers).invoke(N.p_2.of(currentComposer), 0)
            if (!open) {
                // The schedules' alerts ring through notifications: while they are off, a card asks for them.
                RingUtils.NotificationPermissionCard(null, currentComposer, 0, 1)
                if (locked.value) Text(stringResource(R.string.prayer_running), color = colors.error, fontSize = 14.sp)
                InfoCard(Modifier.fillMaxWidth()) {
                    schedules.forEach { s ->
                        TimeRangeRowContent(s, O5.c_2 { formatMinutes(it as Int) }, describeDays(s.days, Locale.getDefault()),
                            O5.c_2 { deleting.value = it as Schedule; Unit }, editing, locked).invoke(N.p_2.of(currentComposer), 0)
                    }
                    HomeListRow(stringResource(R.string.prayer_title), stringResource(R.string.prayer_section), false, false,
                        { prayers.value = true }, R.drawable.ic_mosque_24)
                }
                showChoiceButtons(0, 0, currentComposer, onPick, Modifier.fillMaxWidth(), stringResource(R.string.apps_pick), true)
                Text(stringResource(R.string.apps_remaining_title), color = colors.textSecondary, fontSize = 14.sp)
                InfoCard(Modifier.fillMaxWidth()) { apps.filter { it.pkg !in blocked }.forEach { AppRow(it) } }
            }
        }
        deleting.value?.let { s ->
            ConfirmDialog(stringResource(R.string.schedule_delete_ask, s.name), { deleting.value = null },
                { ActionHandler(s, deleting, locked, 1).invoke() })
        }
    }

    /**
     * A choice's button: [label], taken through [action] while [enabled]; [defaults] is its defaults' mask (8: no
     * [modifier], Modifier stands). ScreenLambda kind 3 restarts it.
     */
    @JvmStatic
    fun showChoiceButtons(defaults: Int, changed: Int, composer: Composer, action: () -> Unit, modifier: Modifier?, label: String, enabled: Boolean) {
        val restart = composer.startRestartGroup(1290387402)
        // Read so the button recomposes when the store changes, as the tabs do.
        BlockStore.changeSignal.intValue
        N.p_2.call(restart) { PrimaryButton(label, if (defaults and 8 != 0) Modifier else modifier ?: Modifier, enabled, action) }
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(ScreenLambda(defaults, changed, action, modifier, label, enabled) as (Composer, Int) -> Unit)
    }
}
