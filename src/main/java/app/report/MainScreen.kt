package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.limit.ActionLambda
import app.limit.ApplyStateCoroutine
import app.limit.IndexHolder
import app.limit.MainContentHost
import app.limit.SyncCountCoroutine
import app.limit.UsageState
import app.limit.UsageSyncJob
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.SelectedItem
import app.prefs.UsageTracker
import app.settings.SettingsScreen
import app.theme.colors.LocalAppColors
import app.theme.colors.background
import app.ui2.DecorationDrawer
import app.ui2.NavItem
import app.ui2.TabSemantics
import app.ui3.AnimatedSheetContent
import app.picker.PickerState
import com.elbetia.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The tabs' labels and icons: the tab host's kinds (home, focus, stats, schedules, session), then the settings. */
private val tabs = listOf(R.string.main_tab_home to Icons.Filled.Home, R.string.main_tab_focus to Icons.Filled.Lock,
    R.string.main_tab_stats to Icons.Filled.DateRange, R.string.schedules_title to Icons.Filled.List,
    R.string.main_tab_session to Icons.Filled.Person, R.string.main_tab_settings to Icons.Filled.Settings)

/**
 * The main screen: the tab host (MainContentHost), or the settings, over a bar of the tabs. It opens on [startTab], and on
 * the tab a new intent asks for ([asked]: ApplyStateCoroutine); the tabs read the usage snapshot that UsageSyncJob loads
 * each time the store changes.
 */
@Composable
internal fun MainScreen(startTab: Int, asked: IndexHolder?) {
    val context = LocalContext.current
    fun <T> state(value: T) = N.h0_2(mutableStateOf(value))
    val selected = remember { N.e0_2.of(mutableIntStateOf(startTab)) }
    val dialog = remember { state(false) }
    val confirm = remember { state(false) }
    // The app set the tabs ask to pick ("blocked" or "allowed"; ValueUpdater, StateUpdater): its picker shows until closed.
    val menu = remember { state<String?>(null) }
    val snapshot = remember { state(UsageState(emptyMap(), emptyList(), emptyList(), emptyList(), emptySet(), null, 0L, 0L, emptyMap(), emptySet())) }
    // Live once the first full snapshot is in; until then the quick limit and use read first stand in.
    val live = remember { state(false) }
    val limitOverride = remember { state<Long?>(null) }
    val usageOverride = remember { state<Long?>(null) }
    // Usage access and the reels counter's service, read again each time the app comes back (from Android's settings).
    val usageAccess = remember { state(false) }
    val serviceOn = remember { state(false) }
    LifecycleResumeEffect(null) {
        usageAccess.value = UsageTracker.hasUsageAccess(context)
        serviceOn.value = W5.f.y(context)
        onPauseOrDispose {}
    }
    val filter = remember { state(false) }
    val value = remember { state(false) }
    val syncStart = remember { mutableLongStateOf(0L) }
    LaunchedEffect(asked, block = ApplyStateCoroutine(asked, selected, dialog, null) as suspend CoroutineScope.() -> Unit)
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(BlockStore.changeSignal.intValue) {
        UsageSyncJob(syncStart, live, context, usageOverride as MutableState<Long>, limitOverride as MutableState<Long>, snapshot).run(this)
    }
    // The focus session's time left (the tabs' first action) and the way back to the home tab (their second).
    val remaining = { BlockStore.getFocusLeftMs(context) }
    val home = ActionLambda(selected, dialog, 0)
    val holder = W.g_2(rememberSaveableStateHolder())
    val scope = rememberCoroutineScope()
    // The page: its background, with the palette's two soft glows over it.
    Column(Modifier.fillMaxSize().background(LocalAppColors.current.background).drawBehind(DecorationDrawer(LocalAppColors.current, 0))) {
        Box(Modifier.weight(1f).fillMaxWidth()) {
            if (selected.intValue == tabs.lastIndex) SettingsScreen(usageAccess.value, serviceOn.value)
            else MainContentHost(holder, selected.intValue, remaining, home, selected, confirm, usageAccess.value, menu,
                snapshot, live, limitOverride, usageOverride, usageAccess, serviceOn, dialog, filter, value).invoke(N.p_2.of(currentComposer), 0)
            // The schedules' "choose apps" (ActionLambda kind 5) asks for the block list's picker.
            if (PickerState.pickerVisible) {
                PickerState.pickerVisible = false
                menu.value = "blocked"
            }
            menu.value?.let { set ->
                @Suppress("UNCHECKED_CAST")
                AnimatedSheetContent(true, remember { mutableStateOf(1) }, LocalAppColors.current, remember { mutableFloatStateOf(0f) },
                    remember(set) { mutableStateOf<SelectedItem?>(SelectedItem(set)) }, remember { mutableStateOf(true) }, snapshot.value.apps as List<AppInfo>,
                    { menu.value = null }, { menu.value = null }, {})()
            }
        }
        // A tab picked from the bar drops the saved state of the tab left, but the session tab's (SyncCountCoroutine).
        val pick = { i: Int -> scope.launch(block = SyncCountCoroutine(i, holder, selected, null) as suspend CoroutineScope.() -> Unit); Unit }
        // The bar reads as the tab shown; its accessibility actions move a tab back or on (TabSemantics sends the tab's
        // index twice over, plus one for on).
        val tabActions = TabSemantics(stringResource(tabs[selected.intValue].first), stringResource(R.string.tab_previous),
            stringResource(R.string.tab_next), O5.c_2 { pick(((it as Int) / 2 + if (it % 2 == 0) -1 else 1).coerceIn(0, tabs.lastIndex)) },
            selected.intValue)
        NavigationBar(F0.l_2.a(Modifier, false, tabActions)) {
            tabs.map { (label, icon) -> NavItem(icon, stringResource(label)) }.forEachIndexed { i, item ->
                NavigationBarItem(selected.intValue == i, { pick(i) }, { Icon(item.icon, null) }, label = { Text(item.label) })
            }
        }
    }
}
