package app.settings

import android.os.PowerManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import app.limit.SettingsGroupContent
import app.prefs.BlockStore
import app.prefs.SettingWriter
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.cardBackground
import app.ui.ListGroupBox
import app.ui.UiUtils
import app.ui2.AdminToggleHandler
import app.ui2.ComposeSlotBlock
import app.ui2.SettingsHeader
import app.ui2.divider
import app.ui3.OnboardingBoxContent
import app.ui3.OnboardingOption
import app.ui3.SelectionListGroup
import app.ui3.SettingsListGroup
import app.ui3.SettingsPage
import app.ui3.SettingsSectionClick
import com.elbetia.app.R

/**
 * The settings tab: the settings pages, starting at the menu, with the two accesses blocking needs (usage access, the
 * reels counter's accessibility service) as the main screen last read them.
 */
@Composable
fun SettingsScreen(hasUsageAccess: Boolean, hasServiceAccess: Boolean) {
    val page = rememberSaveable { mutableStateOf(SettingsPage.MENU) }
    val previous = rememberSaveable { mutableStateOf(SettingsPage.MENU) }
    // Back at the menu the page before is forgotten, so back from the next page leads to the menu again.
    LaunchedEffect(page.value) { if (page.value == SettingsPage.MENU) previous.value = SettingsPage.MENU }
    val colors = LocalAppColors.current
    // The plan's pace: how many minutes the daily limit drops each day.
    val paces = listOf(5, 10, 15, 20).map { OnboardingOption(stringResource(R.string.plan_pace, it), it) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        OnboardingBoxContent(
            page, rememberScrollState(), rememberScrollState(), rememberScrollState(), previous,
            hasUsageAccess, hasServiceAccess,
            // Undoing settings (the hidden reset) is for when no plan holds the user to them.
            { !BlockStore.isPlanActivated() },
            colors.cardBackground.value.toLong(), paces,
            // A pace picked while no plan runs starts the plan at that pace (SettingWriter kind 6).
            { if (!BlockStore.isPlanActivated()) BlockStore.edit(SettingWriter(BlockStore.getPlanSpeed(), 6), true) },
            colors.accentColor.value.toLong(), {},
        )
    }
}

/** A settings list group holding a compiled-form group body (scope, composer, changed). */
@Composable
internal fun Group(body: Any) {
    @Suppress("UNCHECKED_CAST")
    ListGroupBox(null, null, null, Modifier, body as Function3<Any?, Composer, Int, Any?>)
    Spacer(Modifier.height(16.dp))
}

/** A settings list group of rows composed here. */
@Composable
internal fun Rows(content: @Composable () -> Unit) {
    ListGroupBox(null, null, null, Modifier) { _, composer, _ -> N.p_2.call(composer, content) }
    Spacer(Modifier.height(16.dp))
}

/**
 * The menu: plan and reels; language, appearance, notifications and the weekly summary; permissions and commitment
 * mode; profile, help and about. usage and service are the two accesses, canUndo tells whether settings may be undone.
 */
@Composable
fun SettingsMenu(usage: Boolean, service: Boolean, canUndo: Boolean, onNavigate: (SettingsPage) -> Unit) {
    val context = LocalContext.current
    val open = remember(onNavigate) { { page: Any? -> if (page is SettingsPage) onNavigate(page); Unit } }
    val off = stringResource(R.string.off)
    Group(SettingsListGroup(off, open, context, 0))
    // Language, appearance, notifications and the weekly summary with its switch (ComposeSlotBlock's menu group).
    Rows { ComposeSlotBlock(open, 2).invoke(null) }
    Group(SelectionListGroup(arrayListOf(usage, service), open, BlockStore.isCommitment(), Pair(canUndo, commitmentSwitch())))
    Rows {
        UiUtils.HeaderSection(remember(open) { O5.c_2 { open(it) } }, currentComposer, 0)
        divider(60.dp)
        // About, help (SettingsSectionClick 7 and 8) and sharing the app.
        SettingsGroupContent(open, rememberCoroutineScope(), context, 4).invoke(null)
    }
}

/**
 * Commitment mode's switch (AdminToggleHandler): on, it asks for device admin until that is granted; the grant is read
 * again each time the screen resumes.
 */
@Composable
private fun commitmentSwitch(): (Any?) -> Any? {
    val context = LocalContext.current
    val granted = remember { N.h0_2(mutableStateOf<Any?>(false)) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    LifecycleResumeEffect(Unit) {
        AdminToggleHandler(context, context.getSystemService(PowerManager::class.java), granted, 1).invoke(this) as LifecyclePauseOrDisposeEffectResult
    }
    @Suppress("UNCHECKED_CAST")
    return remember(launcher) { AdminToggleHandler(c.i(launcher as ActivityResultLauncher<Any?>), context, granted, 2) }
}

/** The notifications page: heads-up, task reminders, repeat Do Not Disturb and the clock guard; the weekly summary. */
@Composable
fun NotificationsPage(onNavigate: (SettingsPage) -> Unit) {
    val context = LocalContext.current
    val open = remember(onNavigate) { { page: Any? -> if (page is SettingsPage) onNavigate(page); Unit } }
    // The page's text (ActionDispatcher 16) and, after the alerts, the weekly summary's switch (ActionDispatcher 12).
    Dispatched(16)
    Group(SettingsListGroup(stringResource(R.string.off), open, context, 1))
    Dispatched(12)
}
