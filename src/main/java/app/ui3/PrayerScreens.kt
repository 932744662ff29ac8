/*
 * The schedules: a schedule's row, the list of the five daily prayers with today's status, and the editor of one
 * schedule, saved through ScheduleCheckAction. Opening a prayer goes through the pending prayer
 * (NullFlagHolder.nullState), as a notice opening it would, and PrayerSelectionSuspend takes it.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.prefs.formatMinutes
import app.theme.colors.accentColor
import app.theme.colors.selectedBackground
import app.theme.colors.surfaceVariant
import app.ui.common.MinuteWheel
import app.ui2.ThresholdCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.material3.LinearProgressIndicator
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.currentWindow
import app.theme.colors.AppColorsKey
import app.theme.colors.error
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.ActionButton
import app.ui2.AppDialog
import app.ui2.PrimaryButton
import app.ui2.ScreenHeader
import app.ui2.Spacing
import app.ui2.pressable
import app.ui2.toggleSwitch
import androidx.compose.runtime.produceState
import app.prefs.AppInfo
import app.reels.util.AppPickerScreen
import com.elbetia.app.R
import java.time.Duration
import java.time.LocalDateTime
import app.prefs.upcomingWindows
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import android.app.AlarmManager
import android.os.Build
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.style.TextAlign
import app.theme.colors.onPrimary

/** A daily prayer: its id (the category of its schedules; 1 is kept for "finish"), its name and default window. */
class PrayerSlot(@JvmField val id: Int, @JvmField val labelRes: Int, @JvmField val startMinute: Int, @JvmField val endMinute: Int)

object PrayerScreens {
    @JvmField
    val prayerSlots = listOf(
        PrayerSlot(10, R.string.prayer_fajr, 300, 345),
        PrayerSlot(11, R.string.prayer_zuhr, 780, 825),
        PrayerSlot(12, R.string.prayer_asr, 990, 1035),
        PrayerSlot(13, R.string.prayer_maghrib, 1110, 1140),
        PrayerSlot(14, R.string.prayer_isha, 1230, 1275),
    )

    /**
     * Today's status and one row per prayer (its schedule, or the slot's window while it has none); a row opens that
     * prayer's editor in place. [onEdit] runs after the switch for every prayer changes; the pending "finish" runs
     * [onClose].
     */
    @JvmStatic
    @Composable
    fun PrayerScreen(items: List<Schedule>, onEdit: () -> Any?, onClose: () -> Any?) {
        val context = LocalContext.current
        val colors = AppColorsKey.current
        BlockStore.changeSignal.intValue
        val requests = remember { mutableIntStateOf(0) }
        val selected = remember { mutableStateOf<Schedule?>(null) }
        val loading = remember { mutableStateOf(false) }
        val finished = remember { mutableStateOf(false) }
        val expanded = remember { mutableStateOf(false) }
        val toggle = remember { mutableStateOf(false) }
        val refused = remember { N.h0_2(mutableStateOf(false)) }
        val prayers = items.filter { s -> s.group != "namaz" && prayerSlots.any { it.id == s.category } }
        LaunchedEffect(requests.intValue) { PrayerSelectionSuspend(loading, finished, context, prayers, selected)(this) }
        LaunchedEffect(finished.value) { if (finished.value) onClose() }
        val open = selected.value
        if (open != null) {
            PrayerEditor(open, items, { selected.value = null }, { selected.value = null })
            return
        }
        val rows = prayerSlots.map { slot ->
            prayers.firstOrNull { it.category == slot.id }
                ?: Schedule("slot_${slot.id}", stringResource(slot.labelRes), slot.id, "", slot.startMinute, slot.endMinute, 0, 127, emptySet(), false)
        }
        val now = BlockStore.localDateTimeNow()
        val running = prayers.firstNotNullOfOrNull { currentWindow(it, now) }
        val status = PrayerStatus(prayers.any { it.enabled }, prayers.isNotEmpty(), 0L)
        Column(Modifier.padding(horizontal = Spacing.horizontalPadding()), verticalArrangement = Arrangement.spacedBy(Spacing.sectionSpacing())) {
            ScreenHeader(stringResource(R.string.prayer_title))
            // The banner (ActionDispatcher 6, PrayerScreenActions.imageBannerAction).
            app.settings.Dispatched(6)
            val exact = Build.VERSION.SDK_INT < 31 || context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()
            showExactAlarmPrompt(0, currentComposer, exact)
            // The next prayer whose window opens later today.
            upcomingWindows(prayers, now).filter { now.isBefore(it.second.from) }.minByOrNull { it.second.from }
                ?.let { NextPrayerCard(it.first, it.second.from) }
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                PrayerStatusContent(
                    status, colors.textSecondary, running?.let { Duration.between(now, it.until).toMillis() } ?: 0L, colors,
                    colors.textPrimary, prayers.count { it.enabled },
                ).Content(this)
            }
            // How far the running block is through its window; back to 0 once none runs (ProgressCoroutine).
            val passed = remember { mutableFloatStateOf(0f) }
            val through = running?.let { Duration.between(it.from, now).toMillis().toFloat() / Duration.between(it.from, it.until).toMillis() }
            LaunchedEffect(through) { if (through != null) passed.floatValue = through }
            LaunchedEffect(through == null, block = ProgressCoroutine(through == null, N.d0_2.of(passed), null) as suspend CoroutineScope.() -> Unit)
            LinearProgressIndicator({ passed.floatValue }, Modifier.fillMaxWidth(), color = colors.accentColor)
            // A row's switch saves its schedule through the same check as the editor; a prayer with none has nothing to switch.
            val onSelect = { s: Any? ->
                val switched = s as Schedule
                prayers.firstOrNull { it.id == switched.id }?.let { ScheduleCheckAction(null, false, it, switched, {}, refused, refused).invoke() }
            }
            PrayerListContent(colors, ArrayList(prayers), { onEdit() }, items, requests, onSelect, expanded, toggle).Content(rows, prayers.isNotEmpty())
            val firstRun = items.filter { it.group == "namaz" }
            if (firstRun.isNotEmpty()) SetupPrayerSlots(firstRun, now)
        }
    }

    /**
     * The prayer blocks the first run set ("namaz" slots), one PrayerRowItem a prayer: its start picked on the minute
     * wheel (ItemUpdater 0), its apps in showBlockedAppsDialog, or the block taken off; Save replaces them as the first
     * run does (FirstRunTask 1), unless a block running now would be weakened.
     */
    @Composable
    private fun SetupPrayerSlots(firstRun: List<Schedule>, now: LocalDateTime) {
        val colors = AppColorsKey.current
        val slots = remember(firstRun) { X.s_2<Schedule>().apply { addAll(firstRun) } }
        val picking = remember { mutableIntStateOf(-1) }
        val minute = remember { mutableIntStateOf(0) }
        val appsFor = remember { mutableIntStateOf(-1) }
        val conflict = remember { N.h0_2(mutableStateOf(false)) }
        val installed = produceState(emptyList<AppInfo>(), ExcludedAppsCollector(LocalContext.current)).value
        Text(stringResource(R.string.prayer_setup_title), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        slots.forEachIndexed { i, slot ->
            val onTime = O5.a_2 {
                // A block taken off gets its prayer's usual end back before its start is picked.
                val usual = prayerSlots.firstOrNull { it.id == slot.category }
                if (slot.endMin == -1 && usual != null) slots[i] = slot.copy(endMin = usual.endMinute)
                minute.intValue = if (slot.startMin >= 0) slot.startMin else usual?.startMinute ?: 0
                picking.intValue = i
                Unit
            }
            // Its on/off switch (PageSelectionHandler): off keeps the block switched off; on, a block taken off gets its start picked.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) {
                    PrayerRowItem(slot.startMin != -1 && slot.endMin != -1, slot, currentWindow(slot, now) != null,
                        installed.filter { it.pkg in slot.apps }, onTime, O5.a_2 { appsFor.intValue = i; Unit },
                        O5.a_2 { slots[i] = slot.copy(startMin = -1, endMin = -1); Unit })
                }
                toggleSwitch(slot.enabled && slot.startMin != -1, {
                    if (it && slot.startMin == -1) onTime.invoke()
                    app.ui2.PageSelectionHandler(slot, i, slots, N.e0_2.of(picking), 1).invoke(it)
                })
            }
        }
        if (conflict.value) Text(stringResource(R.string.prayer_running), color = colors.error, fontSize = 14.sp)
        PrimaryButton(stringResource(R.string.prayer_setup_save), Modifier.fillMaxWidth()) {
            conflict.value = false
            FirstRunTask(null, ArrayList(slots), {}, conflict, firstRun).invoke()
        }
        if (picking.intValue != -1) {
            val confirm = remember(picking.intValue) { ItemUpdater(slots, picking.intValue, N.e0_2.of(minute), N.e0_2.of(picking)) }
            app.ui.common.PickerDialog(stringResource(R.string.prayer_setup_start), stringResource(R.string.prayer_setup_ok),
                { picking.intValue = -1 }, { confirm.invoke() }) {
                MinuteWheel(minute.intValue) { minute.intValue = it }
                // How long before its window the block begins, a choice a row (UiUtils.SettingsList).
                val at = picking.intValue
                Text(stringResource(R.string.prayer_early), color = colors.textPrimary, fontSize = 15.sp)
                app.ui.UiUtils.SettingsList(earlyOptions.map { if (it == 0) stringResource(R.string.prayer_early_off) else stringResource(R.string.prayer_early_min, it) },
                    earlyOptions.indexOf(slots[at].earlyMin), { slots[at] = slots[at].copy(earlyMin = earlyOptions[it as Int]); Unit })
            }
        }
        val i = appsFor.intValue
        if (i != -1) {
            showBlockedAppsDialog(installed, slots[i].apps,
                O5.c_2 { p -> val pkg = p as String; slots[i] = slots[i].let { it.copy(apps = if (pkg in it.apps) it.apps - pkg else it.apps + pkg) }; Unit },
                O5.a_2 { appsFor.intValue = -1; Unit })
        }
    }

    /**
     * One first-run prayer block (PanelLambda restarts it): its name, its window ([set]) or "Not set", "Now" while it
     * runs ([active]); under them its [apps] (a tap runs [onApps]) and, when set, Remove ([onClear]). A tap on the window
     * runs [onTime].
     */
    @JvmStatic
    @Composable
    fun PrayerRowItem(set: Boolean, slot: Schedule, active: Boolean, apps: List<*>, onTime: O5.a_2, onApps: O5.a_2, onClear: O5.a_2) {
        val colors = AppColorsKey.current
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(colors.surfaceVariant).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(slot.name, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // Its window (RangeRow), "Now" after it while it runs.
            val now = stringResource(R.string.prayer_setup_now)
            if (set) {
                RangeRow(slot.startMin, slot.endMin, { c, _ ->
                    N.p_2.call(c as Composer) { if (active) Text(now, color = colors.accentColor, fontSize = 13.sp) }
                }, { onTime.invoke() })
            } else {
                Text(stringResource(R.string.prayer_setup_unset), Modifier.pressable { onTime.invoke() }, color = colors.textSecondary, fontSize = 14.sp)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                val names = apps.joinToString { (it as AppInfo).label }
                Text(names.ifEmpty { stringResource(R.string.prayer_setup_no_apps) }, Modifier.weight(1f).pressable { onApps.invoke() },
                    color = colors.textSecondary, fontSize = 13.sp, maxLines = 1)
                if (set) Text(stringResource(R.string.prayer_setup_remove), Modifier.pressable { onClear.invoke() }, color = colors.error, fontSize = 13.sp)
            }
        }
    }

    /** A window, [start] to [end], with [content] after it (DeferredAction kind 4 restarts it); a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun RangeRow(start: Int, end: Int, content: (Any?, Any?) -> Any?, onClick: () -> Any?) {
        val colors = AppColorsKey.current
        Row(Modifier.fillMaxWidth().pressable { onClick.invoke() }, verticalAlignment = Alignment.CenterVertically) {
            Text("${formatMinutes(start)} \u2013 ${formatMinutes(end)}", Modifier.weight(1f), color = colors.textPrimary, fontSize = 14.sp)
            content.invoke(currentComposer, 0)
        }
    }

    /** The apps a block may hold ([items], AppInfo), those in [selection] checked; a tap hands that app's package to [onToggle], Done runs [onDone] (ContentLambda restarts it). */
    @JvmStatic
    @Composable
    fun showBlockedAppsDialog(items: List<*>, selection: Set<*>, onToggle: O5.c_2, onDone: O5.a_2) {
        val colors = AppColorsKey.current
        AppDialog({ onDone.invoke() }, stringResource(R.string.prayer_setup_apps), { onDone.invoke() }, stringResource(R.string.prayer_setup_done)) {
            items.forEach { item ->
                val app = item as AppInfo
                Row(Modifier.fillMaxWidth().pressable { onToggle.invoke(app.pkg) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(app.label, Modifier.weight(1f), color = colors.textPrimary, fontSize = 15.sp)
                    if (app.pkg in selection) Text("\u2713", color = colors.accentColor, fontSize = 15.sp)
                }
            }
        }
    }

    /**
     * One schedule's row (TimeRangeRowContent kind 1): its kind's icon, [title] and [subtitle]; a tap on the row runs
     * [onOpen], the bin [onDelete], and the switch hands on whether the schedule is to be on ([onSwitch]).
     */
    @JvmStatic
    fun LabeledSwitchRow(category: Int, title: String, subtitle: String, checked: Boolean, onDelete: O5.a_2, onOpen: O5.a_2,
                         onSwitch: O5.c_2, composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        val colors = AppColorsKey.current
        Row(Modifier.fillMaxWidth().pressable { onOpen.invoke() }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(ScheduleSectionKt.iconForPrayer(category, composer, title)), null, Modifier.size(24.dp), tint = colors.textSecondary)
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
            }
            IconButton({ onDelete.invoke() }) { Icon(Icons.Filled.Delete, stringResource(R.string.schedule_delete), tint = colors.textSecondary) }
            toggleSwitch(checked, { onSwitch.invoke(it) })
        }
    }

    /** Blank space [height] dp tall between the prayer screens' parts (ModeLambda recomposes it). */
    @JvmStatic
    @Composable
    fun VerticalSpacer(height: Long) = Spacer(Modifier.height(height.toInt().dp))

    /**
     * A window's start and end side by side; a tap on one makes it the knob the dial under them moves ([active]: 1 the
     * start, 2 the end, null neither at first). A time picked goes to [onChange] as (start, end) through ThresholdCallback,
     * 5 minutes off the other end where it would meet it.
     */
    @JvmStatic
    @Composable
    fun TimeRangeRow(start: Int, end: Int, active: Int?, onChange: (Any?, Any?) -> Any?) {
        val colors = AppColorsKey.current
        val knob = remember { mutableIntStateOf(active ?: 0) }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                listOf(start, end).forEachIndexed { i, minutes ->
                    val picked = knob.intValue == i + 1
                    Text(formatMinutes(minutes), Modifier.weight(1f).clip(RoundedCornerShape(14.dp))
                        .background(if (picked) colors.selectedBackground else colors.surfaceVariant).pressable { knob.intValue = i + 1 }.padding(16.dp),
                        color = if (picked) colors.accentColor else colors.textPrimary, fontSize = 24.sp)
                }
            }
            if (knob.intValue != 0) {
                val pick = ThresholdCallback(onChange, end, start, knob)
                MinuteSelector(if (knob.intValue == 1) start else end) { pick.invoke(it as Int) }
            }
        }
    }

    /**
     * One prayer's schedule: its window and its apps (PanelContent's row; a tap opens the app picker in place), then Save
     * (checked by ScheduleCheckAction, then [onPick]) or Cancel ([onClose]).
     */
    @JvmStatic
    @Composable
    fun PrayerEditor(schedule: Schedule, items: List<Schedule>, onPick: () -> Any?, onClose: () -> Any?) {
        val colors = AppColorsKey.current
        val start = remember(schedule.id) { mutableIntStateOf(schedule.startMin) }
        val end = remember(schedule.id) { mutableIntStateOf(schedule.endMin) }
        val days = remember(schedule.id) { mutableIntStateOf(schedule.days) }
        val early = remember(schedule.id) { mutableIntStateOf(schedule.earlyMin) }
        val existing = remember { N.h0_2(mutableStateOf(false)) }
        val inactive = remember { N.h0_2(mutableStateOf(false)) }
        val apps = remember(schedule.id) { mutableStateOf(schedule.apps) }
        val picking = remember { mutableStateOf(false) }
        val installed = produceState(emptyList<AppInfo>(), ExcludedAppsCollector(LocalContext.current)).value
        if (picking.value) {
            AppPickerScreen(stringResource(R.string.picker_title), installed, apps.value, { apps.value = it }, { picking.value = false })
            return
        }
        Column(Modifier.padding(horizontal = Spacing.horizontalPadding()), verticalArrangement = Arrangement.spacedBy(Spacing.sectionSpacing())) {
            ScreenHeader(schedule.name)
            // The window's (start, end) picks are set by IntPairSetter kind 2 (the prayer slots' setter).
            TimeRangeRow(start.intValue, end.intValue, null, IntPairSetter(N.e0_2.of(start), N.e0_2.of(end), 2))
            Text(stringResource(R.string.prayer_days), color = colors.textPrimary, fontSize = 16.sp)
            DayOfWeekRow(days.intValue) { days.intValue = it as Int }
            // How long before the window the block begins (SectionLambda's chips).
            val earlyLabels = earlyOptions.map { if (it == 0) stringResource(R.string.prayer_early_off) else stringResource(R.string.prayer_early_min, it) }
            showIntervalChips(earlyOptions.indexOf(early.intValue), earlyLabels, T5.h_2(0, earlyOptions.size - 1, 1),
                stringResource(R.string.prayer_early)) { early.intValue = earlyOptions[it as Int] }
            Row(Modifier.fillMaxWidth().pressable { picking.value = true }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.prayer_apps), Modifier.weight(1f), color = colors.textPrimary, fontSize = 16.sp)
                PanelContent(0, ArrayList(installed.filter { it.pkg in apps.value }), colors, picking)
            }
            if (existing.value || inactive.value) {
                Text(stringResource(if (existing.value) R.string.prayer_exists else R.string.prayer_running), color = colors.error, fontSize = 14.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ActionButton(stringResource(R.string.action_cancel), Modifier.weight(1f), onClick = { onClose() })
                PrimaryButton(stringResource(R.string.prayer_save), Modifier.weight(1f)) {
                    val edited = schedule.copy(startMin = start.intValue, endMin = end.intValue, earlyMin = early.intValue, days = days.intValue, enabled = true, apps = apps.value)
                    // A schedule saved before is checked against its stored form; a new one against its slot.
                    val old = items.firstOrNull { it.id == schedule.id } ?: schedule
                    ScheduleCheckAction(null, false, old, edited, { onPick() }, existing, inactive).invoke()
                }
            }
            Text(stringResource(R.string.prayer_editor_hint), color = colors.textSecondary, fontSize = 13.sp)
        }
    }

    /** The early block's choices, in minutes before a window: a schedule's earlyMin. */
    private val earlyOptions = listOf(0, 5, 10, 15, 30)

    /** [title] over a chip (ItemRowRenderer) for each of [list]'s entries in [range], the one at [index] picked and badged (BadgeRenderer); a tap hands its index to [onPick] (SectionLambda restarts it). */
    @JvmStatic
    @Composable
    fun showIntervalChips(index: Int, list: List<*>, range: T5.h_2, title: String, onPick: (Any?) -> Any?) {
        val colors = AppColorsKey.current
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = colors.textPrimary, fontSize = 16.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // A chip an entry (ItemRowRenderer's bubble), the picked one badged (BadgeRenderer's accent check).
                val chip = ItemRowRenderer(ArrayList(list), colors)
                val picked = arrayListOf(index)
                for (i in range) {
                    Row(Modifier.clip(RoundedCornerShape(50)).pressable { onPick(i) }, verticalAlignment = Alignment.CenterVertically) {
                        chip.g(i, i == index, N.p_2.of(currentComposer), 0)
                        BadgeRenderer(picked, i, colors).invoke(N.p_2.of(currentComposer), 0)
                    }
                }
            }
        }
    }

    /** The dial's minute (TripleModeLambda kind 1): the minute wheel at [minute], each turn handed to [onSelect]. */
    @JvmStatic
    @Composable
    fun MinuteSelector(minute: Int, onSelect: (Any?) -> Any?) = MinuteWheel(minute) { onSelect(it) }

    /** The week's days (TripleModeLambda kind 2): a chip a day, on where [days] has its bit (bit 0 Monday); a tap hands on the days with that one switched. */
    @JvmStatic
    @Composable
    fun DayOfWeekRow(days: Int, onSelect: (Any?) -> Any?) {
        val colors = AppColorsKey.current
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (d in 0..6) {
                val on = days and (1 shl d) != 0
                Text(DayOfWeek.of(d + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                    Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).background(if (on) colors.accentColor else colors.surfaceVariant)
                        .pressable { onSelect(days xor (1 shl d)) }.padding(vertical = 10.dp),
                    color = if (on) colors.onPrimary else colors.textPrimary, fontSize = 13.sp, textAlign = TextAlign.Center, maxLines = 1)
            }
        }
    }

    /**
     * While the app may not set exact alarms ([state] false, Android 12 and later), a card saying the prayer alerts may
     * ring late, its button asking for them (SettingsActionTask kind 9); FlagDispatcher restarts it.
     */
    @JvmStatic
    fun showExactAlarmPrompt(changed: Int, composer: Composer, state: Boolean) = N.p_2.call(composer) {
        if (state) return@call
        val context = LocalContext.current
        val colors = AppColorsKey.current
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.surfaceVariant).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.exact_prompt_title), color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.exact_prompt_text), color = colors.textSecondary, fontSize = 13.sp)
            PrimaryButton(stringResource(R.string.exact_prompt_allow), Modifier.fillMaxWidth()) { SettingsActionTask(9, context).invoke() }
        }
    }

    /** The next prayer (ActionInvoker kind 2): its name and [at], the time its window opens. */
    @JvmStatic
    @Composable
    fun NextPrayerCard(schedule: Schedule, at: LocalDateTime) {
        val colors = AppColorsKey.current
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.surfaceVariant).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.prayer_next), color = colors.textSecondary, fontSize = 13.sp)
            Text("${schedule.name} \u00b7 ${formatMinutes(at.hour * 60 + at.minute)}", color = colors.textPrimary, fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The prayer screens' pieces as ActionDispatcher calls them. */
object PrayerScreenActions {
    /** The prayer screen's banner (ActionDispatcher 6): a plain tinted band where its picture would be. */
    @JvmStatic
    fun imageBannerAction(changed: Int, composer: Composer) = N.p_2.call(composer) {
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(16.dp))
            .background(AppColorsKey.current.selectedBackground))
    }
}
