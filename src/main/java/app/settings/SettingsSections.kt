package app.settings

import app.ui3.SectionContent
import app.ui2.ActionDispatcher
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.components.LegalDocument
import app.components.LegalLinksList
import app.limit.ActionHandler2
import app.limit.SettingsGroupContent
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.OnboardingEditor
import app.prefs.SettingWriter
import app.prefs.UsageTracker
import app.ring.RingUtils
import app.ringer.getAppLabel
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.theme.colors.textSecondary
import app.ui.UiUtils
import app.ui2.AppDialog
import app.ui2.OptionList
import app.ui2.PrimaryButton
import app.ui2.ReadyAction
import app.ui2.SettingsHeader
import app.ui2.SettingsItem
import app.ui2.SettingsRow
import app.ui2.SettingsToggle
import app.ui2.TextInputField
import app.ui2.TimePickerDialog
import app.ui2.divider
import app.ui2.sectionHeader
import app.ui3.ActionHandler
import app.ui3.GlassCardContent
import app.ui3.IndexSelector
import app.ui3.OnboardingOption
import app.ui3.OptionsContent
import app.ui3.PermissionKind
import app.ui3.PrefsUpdater
import app.ui3.ProgressLabelContent
import app.ui3.ReelsAccessResumeEffect
import app.ui3.SettingsAction
import app.ui3.SettingsActionTask
import app.ui3.SettingsContent2
import app.ui3.SettingsCardContent
import app.ui3.SettingsContent3
import app.ui3.LabelRenderer
import app.ui3.ReelsAccessLogger
import app.ui3.RefreshAction
import app.ui3.SettingsItemContent
import app.ui3.SettingsPage
import app.ui3.SettingsRowFactory
import app.ui3.SliderValueCallback
import app.ui3.StateResetAction
import app.ui3.StateUpdateAction
import app.ui3.StringStateUpdater
import app.ui3.ThemeModeSelector
import app.ui3.ThemeSelectionAction
import app.ui3.UsageStatsCard
import com.elbetia.app.R
import widget.formatDuration

// The settings pages other than the menus, in OnboardingPageContent's order of ordinals.

/** ActionDispatcher's content [id] (a page's piece in UiUtils, ComposeWidgetsKt or the screens'), composed here. */
@Composable
internal fun Dispatched(id: Int) {
    remember(id) { ActionDispatcher(0, id) }.invoke(currentComposer, 0)
}

/** Page text under the header. */
@Composable
internal fun PageText(text: String) =
    Text(text, Modifier.padding(horizontal = 4.dp, vertical = 8.dp), color = LocalAppColors.current.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)

/** A row switch in compiled form (SettingsRowFactory), given the composer as that form takes it. */
@Composable
private fun RowSwitch(factory: SettingsRowFactory) {
    factory.invoke(N.p_2.of(currentComposer), 0)
}

/**
 * The plan: its message, the plan card while it runs, its pace with the estimate of the blocked apps' use (UsageStatsCard),
 * the daily limit on its dial while no plan runs, how the limit is shared, and ending the plan through its confirm.
 */
@Composable
fun PlanPage(backgroundColor: Long, options: List<OnboardingOption>, onSelect: () -> Any?, selectedColor: Long) {
    BlockStore.changeSignal.intValue
    val context = LocalContext.current
    val colors = LocalAppColors.current
    PageText(stringResource(R.string.plan_desc))
    val apps = BlockStore.getAppSet("blocked").joinToString()
    SettingsItemContent(colors, remember(apps) { mutableStateOf(apps) }, 0)()
    if (BlockStore.isPlanActivated()) {
        val goal = BlockStore.getGoalMinutesToday() * 60_000L
        val used = UsageTracker.assembleTodayUsage(context).let { UsageTracker.blockedUsageMs(context, it) }
        Rows {
            Column(Modifier.padding(16.dp)) {
                GlassCardContent(colors, (goal - used).coerceAtLeast(0L), used, goal)(this)
                // ProgressLabelContent (text, theme): today's limit on its label row.
                ProgressLabelContent(formatDuration(goal), colors).invoke(null)
            }
            // ProgressLabelContent (theme, text): the days the plan has left, as padded text under the card.
            val days = BlockStore.getPlanDaysLeft()
            ProgressLabelContent(colors, pluralStringResource(R.plurals.plan_days_left, days, days)).invoke(null)
        }
    }
    // ActionHandler2's plan-pace setter (its default branch).
    val setPace = remember { ActionHandler2(29) }
    val picked = remember { mutableStateOf(0) }
    val card = UsageStatsCard(colors, options, options.indexOfFirst { it.value == BlockStore.getPlanSpeed() }, options.size,
        { setPace(options[it].value); onSelect() }, true, picked)
    Rows { Column(Modifier.padding(16.dp)) { with(card) { invoke() } } }
    if (!BlockStore.isPlanActivated()) LimitRow()
    // While the plan runs with its limit split among the apps, its banner says so (ActionDispatcher 20).
    if (BlockStore.isPlanActivated() && BlockStore.isPlanSplitActive()) Dispatched(20)
    // SettingsContent3's choice: the daily limit shared by the blocked apps (0) or split among them (1), the one in force
    // selected, picked through PrefsUpdater 13; while the plan runs its note names the last pick, which waits a day.
    UiUtils.OptionSection(0, currentComposer, BlockStore.isPlanActivated())
    if (!BlockStore.isPlanActivated()) return
    val ending = remember { mutableStateOf<Any?>(false) }
    Rows { Column(Modifier.padding(16.dp)) { SettingsItemContent(colors, ending, 1)() } }
    if (ending.value == true) AppDialog({ ending.value = false }) { SettingsItemContent(colors, ending, 2)() }
}

/** The daily limit while no plan runs: its row opens the dial (OptionsContent 1), set on OK. */
@Composable
private fun LimitRow() {
    val title = stringResource(R.string.limit_section_title)
    val picking = remember { mutableStateOf(false) }
    // The dial opens and closes through StateResetAction (5 sets the state, 0 clears it).
    val open = remember { StateResetAction(N.h0_2(picking), 5) }
    val close = remember { StateResetAction(N.h0_2(picking), 0) }
    Rows { SettingsRow(title, value = formatDuration(BlockStore.getLimitMinutes() * 60_000L)) { open.invoke() } }
    if (!picking.value) return
    val minutes = remember { N.e0_2.of(mutableIntStateOf(BlockStore.getLimitMinutes())) }
    TimePickerDialog(title, "", { BlockStore.setLimitMinutes(minutes.d()); close.invoke() }, close,
        remember { OptionsContent(minutes, 1).let { dial -> { composer: Composer, changed: Int -> dial.invoke(N.p_2.of(composer), changed) } } })
}

/**
 * Reels: how the counter works, the counter's page, today's reels (SettingsContent2's group) and, while the counter has
 * no access, the steps to grant it; the page's switch (reels blocking) is in its header. onChange picks no option here.
 */
@Composable
fun ReelsSettingsScreen(onNavigate: (SettingsPage) -> Unit, onChange: (OnboardingOption?) -> Unit) {
    val colors = LocalAppColors.current
    // The page's text (ActionDispatcher 17).
    Dispatched(17)
    Content2(colors, 5)
    Spacer(Modifier.height(16.dp))
    Rows {
        SettingsHeader(R.drawable.ic_reels, stringResource(R.string.reels_counter), stringResource(R.string.reels_today, BlockStore.getReelsCountToday())) {
            onNavigate(SettingsPage.COUNTER)
        }
    }
    Content2(colors, 6)
    // The apps blocked (the allowed ones in allow-list mode), three of them named (SettingsContent3 kind 1).
    val whitelist = BlockStore.isWhitelistMode()
    val apps = BlockStore.getAppSet(if (whitelist) "allowed" else "blocked").map { AppInfo(it, getAppLabel(LocalContext.current, it)) }
    Rows { Column(Modifier.padding(16.dp)) { SettingsContent3(ArrayList(apps), colors, whitelist).render(null, currentComposer, 0) } }
    // In allow-list mode the allowed apps are the exceptions: their count on the summary card.
    if (whitelist) Rows { Column(Modifier.padding(16.dp)) { SettingsCardContent(colors, apps.size).invoke(this) } }
    // The counter's access and the overlay's, read again each time the page resumes (ReelsAccessResumeEffect 0).
    val context = LocalContext.current
    val counterOn = remember { N.h0_2(mutableStateOf<Any?>(false)) }
    val overlayOn = remember { N.h0_2(mutableStateOf<Any?>(Settings.canDrawOverlays(context))) }
    LifecycleResumeEffect(Unit) { ReelsAccessResumeEffect(context, counterOn, overlayOn, 0).invoke(this) as LifecyclePauseOrDisposeEffectResult }
    // The access walkthrough's step (3: the guide, once Set up is tapped), logged as it changes (ReelsAccessLogger).
    val step = remember { N.h0_2(mutableStateOf<Any?>(0)) }
    LaunchedEffect(step.value, block = ReelsAccessLogger(context, step, null) as suspend CoroutineScope.() -> Unit)
    if (counterOn.value == true) {
        // LabelRenderer 0: with its access, the counter counts the reels.
        Box(Modifier.padding(horizontal = 16.dp)) { LabelRenderer(colors, 0).invoke(N.p_2.of(currentComposer), 0) }
        return
    }
    val opened = remember { N.h0_2(mutableStateOf<Any?>(false)) }
    Rows {
        Column(Modifier.padding(16.dp)) {
            Content2(colors, 0)
            // Set up (LabelRenderer 1's label): the guide, and the accessibility settings opened (RefreshAction 1).
            TextButton({ step.value = 3; RefreshAction(context, opened, 1).invoke() }) { LabelRenderer(colors, 1).invoke(N.p_2.of(currentComposer), 0) }
        }
    }
    // Once Set up is tapped, the walkthrough runs until the access is granted (ActionDispatcher 18).
    if (step.value == 3) Dispatched(18)
}

/** A reels page block of SettingsContent2's [kind], given the composer as its compiled form takes it. */
@Composable
private fun Content2(colors: AppColors, kind: Int, scope: Any? = null) = SettingsContent2(colors, kind).invoke(scope, N.p_2.of(currentComposer), 0)

/** Profile: the name the app greets with. */
@Composable
fun ProfilePage() {
    @Suppress("UNCHECKED_CAST")
    val name = remember { SettingsAction(0).invoke() as MutableState<Any?> }
    val save = remember { StateUpdateAction(N.h0_2(name), 0) }
    // The avatar (ActionDispatcher's default id, UiUtils.userAvatar).
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) { Dispatched(21) }
    Rows {
        Column(Modifier.padding(16.dp)) {
            TextInputField(name.value as String, { name.value = it }, stringResource(R.string.profile_name), maxLength = 24)
            PrimaryButton(stringResource(R.string.save), Modifier.fillMaxWidth().padding(top = 12.dp), onClick = save)
        }
    }
    // The coach's tone (ActionDispatcher 19).
    Dispatched(19)
}

/** Profile: the cloud account the settings are backed up to, or guest mode (AccountSection). */
@Composable
fun AccountPage() = AccountSection()

/** Language: the app's language, or the system's (ActionDispatcher 14, UiUtils.languageSettings). */
@Composable
fun LanguagePage() = Dispatched(14)

/** The app's language, or the system's. */
@Composable
internal fun LanguageOptions() {
    val tags = listOf("", "en", "tr")
    val current = tags.indexOf(AppCompatDelegate.getApplicationLocales().toLanguageTags()).coerceAtLeast(0)
    val names = listOf(stringResource(R.string.language_system), "English", "Türkçe")
    Rows { OptionList(names, current, { OnboardingEditor(current, tags).invoke(it) }, Modifier.padding(horizontal = 16.dp)) }
}

/** Permissions: the accesses the app works with, each opening its system screen. */
@Composable
fun PermissionsPage(usage: Boolean, service: Boolean) {
    val context = LocalContext.current
    val granted = stringResource(R.string.granted)
    val missing = stringResource(R.string.not_granted)
    // The two accesses blocking rests on (SectionContent 2): each Granted, or Set up opening its system screen.
    val accesses = listOf(Triple(R.drawable.ic_permissions, R.string.usage_access, R.string.usage_access_desc),
        Triple(R.drawable.ic_reels, R.string.reels_counter, R.string.reels_access_desc))
    val opens = listOf({ SettingsActionTask(4, context).invoke() }, { SettingsActionTask(10, context).invoke() })
    Rows {
        SectionContent(accesses, arrayListOf(usage, service), opens, LocalAppColors.current).invoke(Unit)
        divider()
        SettingsRow(stringResource(R.string.overlay_access), if (Settings.canDrawOverlays(context)) granted else missing) {
            ActionHandler({}, context, PermissionKind.OVERLAY, 9).invoke()
        }
        divider()
        SettingsRow(stringResource(R.string.settings_notifications)) { SettingsActionTask(7, context).invoke() }
        divider()
        SettingsRow(stringResource(R.string.battery_access)) { SettingsActionTask(3, context).invoke() }
        divider()
        SettingsRow(stringResource(R.string.alarm_access)) { SettingsActionTask(5, context).invoke() }
    }
    // Why the reels counter asks for accessibility, folded until asked (SettingsGroupContent 5).
    val explained = remember { mutableStateOf(false) }
    Rows { SettingsGroupContent(5, explained, LocalAppColors.current, context).invoke(null) }
}

/** About: the app and its version; seven taps on the version undo every setting while canUndo holds. */
@Composable
fun AboutPage(canUndo: () -> Boolean) {
    val context = LocalContext.current
    val taps = remember { mutableIntStateOf(0) }
    val onTap = remember(canUndo) { ActionHandler(canUndo, taps, context, 6) }
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    // The page's text (ActionDispatcher 7).
    Dispatched(7)
    Rows { SettingsRow(stringResource(R.string.app_name), version.takeIf { it.isNotEmpty() }?.let { stringResource(R.string.about_version, it) }, onClick = onTap) }
}

/** Diagnostics: the states blocking depends on. */
@Composable
fun DiagnosticsPage(usage: Boolean, service: Boolean) {
    val yes = stringResource(R.string.granted)
    val no = stringResource(R.string.not_granted)
    // Blocking stopped and started again, while not dismissed (ActionDispatcher 8).
    Dispatched(8)
    Rows {
        sectionHeader(stringResource(R.string.usage_access), if (usage) yes else no)
        divider()
        sectionHeader(stringResource(R.string.reels_counter), if (service) yes else no)
        divider()
        sectionHeader(stringResource(R.string.backup_paused), stringResource(if (BlockStore.isBackupPaused) R.string.on else R.string.off))
    }
}

/** Heads-up alerts: how a schedule's start is announced, how long before, with which tone, and at its end too. */
@Composable
fun HeadsUpPage() {
    BlockStore.changeSignal.intValue
    val on = BlockStore.isHeadsUpOn()
    val onMode = remember { PrefsUpdater(2) }
    // PrefsUpdater 2: 0 rings as an alarm (hu_sound 3), 1 rings, 2 is off.
    val mode = if (!on) 2 else if (BlockStore.getHeadsUpSound() == 3) 0 else 1
    Rows {
        OptionList(listOf(stringResource(R.string.heads_up_alarm), stringResource(R.string.heads_up_ring), stringResource(R.string.off)), mode, { onMode(it) },
            Modifier.padding(horizontal = 16.dp))
    }
    if (!on) return
    val minutes = listOf(0, 5, 10, 15, 30)
    val onMinutes = remember { ThemeModeSelector(1, minutes) }
    val labels = minutes.map { if (it == 0) stringResource(R.string.heads_up_at_start) else stringResource(R.string.heads_up_minutes, it) }
    PageText(stringResource(R.string.heads_up_when))
    Rows { OptionList(labels, minutes.indexOf(BlockStore.getHeadsUpMin()), { onMinutes(it) }, Modifier.padding(horizontal = 16.dp)) }
    Rows {
        ToneRow()
        divider()
        SettingsItem(R.drawable.ic_notifications, stringResource(R.string.heads_up_at_end), null) { RowSwitch(SettingsRowFactory.toggleBlockB) }
    }
}

/** The heads-up tone: its title (read off the main thread), and the system's picker to change it. */
@Composable
private fun ToneRow() {
    val context = LocalContext.current
    val tone = BlockStore.prefs.getString("hu_tone", "").orEmpty()
    val title = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(tone) { StringStateUpdater(title, tone, context).update() }
    val onPicked = remember { PrefsUpdater(1) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPicked(it) }
    SettingsRow(stringResource(R.string.heads_up_tone), value = title.value ?: stringResource(R.string.tone_default)) {
        picker.launch(
            Intent(RingtoneManager.ACTION_RINGTONE_PICKER).putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true).putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, if (tone.isEmpty()) Settings.System.DEFAULT_ALARM_ALERT_URI else Uri.parse(tone))
        )
    }
}

/** Reels counter: its bubble, its buzz, and the reels break with the break's length. */
@Composable
fun CounterPage() {
    BlockStore.changeSignal.intValue
    Content2(LocalAppColors.current, 1)
    Spacer(Modifier.height(16.dp))
    Rows {
        SettingsItem(R.drawable.ic_reels, stringResource(R.string.counter_bubble), null) { RowSwitch(SettingsRowFactory.toggleBlockD) }
        divider(60.dp)
        SettingsItem(R.drawable.ic_reels, stringResource(R.string.counter_buzz), null) { RowSwitch(SettingsRowFactory.emptyBlock) }
        divider(60.dp)
        SettingsItem(R.drawable.ic_reels, stringResource(R.string.counter_break), null) { RowSwitch(SettingsRowFactory.toggleBlockC) }
    }
    if (BlockStore.isReelBubbleOn()) BubbleSize()
    if (!BlockStore.isRbOn()) return
    BreakAfter()
    val picking = remember { mutableStateOf<Any?>(false) }
    val lengths = listOf(1, 2, 5, 10, 15)
    // The length picked in the picker's list is stored (ThemeSelectionAction) as soon as it changes.
    val picked = remember { mutableIntStateOf(lengths.indexOf(BlockStore.getRbMin())) }
    LaunchedEffect(picked.intValue) {
        lengths.getOrNull(picked.intValue)?.takeIf { it != BlockStore.getRbMin() }?.let { ThemeSelectionAction(true, it, N.h0_2(picking)).invoke() }
    }
    // SettingsGroupContent 2: the break's length, whose tap opens the picker (StateSetter 15).
    Rows { SettingsGroupContent(2, picking, null, BlockStore.getRbMin() as Any?).invoke(null) }
    if (picking.value != true) return
    AppDialog({ picking.value = false }, stringResource(R.string.counter_break_length)) {
        // SettingsGroupContent 0: the lengths; a pick selects one and closes the picker (IndexStateUpdater 1).
        SettingsGroupContent(0, picking, lengths.map { stringResource(R.string.minutes, it) }, picked).invoke(null)
    }
}

/**
 * How many reels come before a break (SectionContent 1: its stepper, stored through SettingWriter 3); its button counts
 * the blocked apps and lists them (SettingsContent3 kind 1).
 */
@Composable
private fun BreakAfter() {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val after = remember { mutableIntStateOf(BlockStore.getRbAfter()) }
    // Stored through SettingWriter 3, which keeps it between 5 and 100; the stepper then shows what was stored.
    LaunchedEffect(after.intValue) {
        if (after.intValue != BlockStore.getRbAfter()) BlockStore.edit(SettingWriter(after.intValue, 3), true)
        after.intValue = BlockStore.getRbAfter()
    }
    val apps = remember { mutableStateOf(BlockStore.getAppSet("blocked")) }
    val listing = remember { mutableStateOf(false) }
    Rows { Column(Modifier.padding(16.dp)) { SectionContent(colors, after, apps, listing).invoke(this) } }
    if (!listing.value) return
    AppDialog({ listing.value = false }, stringResource(R.string.rb_apps_count, apps.value.size)) {
        SettingsContent3(ArrayList(apps.value.map { AppInfo(it, getAppLabel(context, it)) }), colors, false).render(null, currentComposer, 0)
    }
}

/**
 * The counter bubble's size, 80 to 130 percent in steps of 5 (IndexSelector 8), on a slider whose thumb and track are
 * SettingsContent2's (kinds 2 and 3); stored when the slider is let go (ReadyAction's save).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BubbleSize() {
    val colors = LocalAppColors.current
    val size = remember { N.e0_2.of(mutableIntStateOf(BlockStore.getRbSize())) }
    val onChange = remember { IndexSelector(size, 8) }
    val onDone = remember { ReadyAction(size, 5) }
    // The thumb follows the finger (SliderValueCallback 0); the size is that position in steps of 5.
    val position = remember { N.d0_2.of(mutableFloatStateOf(size.d().toFloat())) }
    val onMove = remember { SliderValueCallback(position) }
    Rows {
        Column(Modifier.padding(16.dp)) {
            sectionHeader(stringResource(R.string.counter_bubble_size), stringResource(R.string.counter_bubble_size_value, size.d()))
            Slider(position.d(), { onMove(it, null); onChange(it) }, onValueChangeFinished = { onDone.invoke() },
                thumb = { Content2(colors, 2, K.Z0_2(it)) }, track = { Content2(colors, 3, K.Z0_2(it)) }, valueRange = 80f..130f)
            Content2(colors, 4)
        }
    }
}

/** The privacy policy (false) or the terms of use (true). */
@Composable
fun LegalPage(isTerms: Boolean) = LegalDocument(isTerms)

/** Appearance: the theme (the system's, light or dark) and grey mode. */
@Composable
fun AppearancePage() {
    BlockStore.changeSignal.intValue
    // The theme (ActionDispatcher 15, UiUtils.themeChoice).
    Dispatched(15)
    val grey = BlockStore.prefs.getBoolean("grey_on", false)
    Rows {
        SettingsToggle(R.drawable.ic_appearance, stringResource(R.string.grey_mode), null, grey, true,
            { on -> BlockStore.edit({ it.putBoolean("grey_on", on as Boolean) }, true) }, currentComposer, 0)
    }
}

/** The theme: the system's, light or dark. */
@Composable
internal fun ThemeOptions() {
    val modes = listOf(0, 1, 2)
    val onPick = remember { ThemeModeSelector(0, modes) }
    val names = listOf(stringResource(R.string.theme_system), stringResource(R.string.theme_light), stringResource(R.string.theme_dark))
    Rows { OptionList(names, modes.indexOf(BlockStore.prefs.getInt("theme_mode", 0)), { onPick(it) }, Modifier.padding(horizontal = 16.dp)) }
}

/** Weekly summary: the weekly notice, on or off. */
@Composable
fun WeeklyPage() {
    PageText(stringResource(R.string.weekly_desc))
    // Its switch (ActionDispatcher 11, UiUtils.showWeeklySummary).
    Dispatched(11)
}

/** The weekly notice's switch row. */
@Composable
internal fun WeeklyToggle() {
    BlockStore.changeSignal.intValue
    val onChange = remember { PrefsUpdater(5) }
    Rows { SettingsToggle(R.drawable.ic_notifications, stringResource(R.string.settings_weekly), null, BlockStore.isWeeklyOn(), true, onChange, currentComposer, 0) }
}

/** Help: the questions and their answers, the legal documents and diagnostics; Close goes back to the menu. */
@Composable
fun HelpPage(onDone: () -> Unit, onNavigate: (SettingsPage) -> Unit) {
    RingUtils.SectionHeader(stringResource(R.string.help_faq_title), stringResource(R.string.help_faq_hint), currentComposer, 0)
    UiUtils.SplitTextList(R.string.help_faq_group, 0, currentComposer)
    Spacer(Modifier.height(16.dp))
    Rows {
        SettingsRow(stringResource(R.string.settings_diagnostics)) { onNavigate(SettingsPage.DEBUG) }
        divider()
        LegalLinksList(onNavigate, onDone, false, Dp.Unspecified)
    }
    FeedbackSection()
}
