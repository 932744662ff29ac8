/*
 * The schedules: a schedule's row, the list of the five daily prayers with today's status, and the editor of one
 * schedule, saved through ScheduleCheckAction. Opening a prayer goes through the pending prayer
 * (NullFlagHolder.nullState), as a notice opening it would, and PrayerSelectionSuspend takes it.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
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
import app.ui2.PrimaryButton
import app.ui2.ScreenHeader
import app.ui2.Spacing
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import app.ui2.pressable
import app.ui2.toggleSwitch
import com.elbetia.app.R
import java.time.Duration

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
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                PrayerStatusContent(
                    status, colors.textSecondary, running?.let { Duration.between(now, it.until).toMillis() } ?: 0L, colors,
                    colors.textPrimary, prayers.count { it.enabled },
                ).content_(this)
            }
            // A row's switch saves its schedule through the same check as the editor; a prayer with none has nothing to switch.
            val onSelect = { s: Any? ->
                val switched = s as Schedule
                prayers.firstOrNull { it.id == switched.id }?.let { ScheduleCheckAction(null, false, it, switched, {}, refused, refused).invoke() }
            }
            PrayerListContent(colors, ArrayList(prayers), { onEdit() }, items, requests, onSelect, expanded, toggle).content_(rows, prayers.isNotEmpty())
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

    /** One prayer's schedule: its window, then Save (checked by ScheduleCheckAction, then [onPick]) or Cancel ([onClose]). */
    @JvmStatic
    @Composable
    fun PrayerEditor(schedule: Schedule, items: List<Schedule>, onPick: () -> Any?, onClose: () -> Any?) {
        val colors = AppColorsKey.current
        val start = remember(schedule.id) { mutableIntStateOf(schedule.startMin) }
        val end = remember(schedule.id) { mutableIntStateOf(schedule.endMin) }
        val existing = remember { N.h0_2(mutableStateOf(false)) }
        val inactive = remember { N.h0_2(mutableStateOf(false)) }
        Column(Modifier.padding(horizontal = Spacing.horizontalPadding()), verticalArrangement = Arrangement.spacedBy(Spacing.sectionSpacing())) {
            ScreenHeader(schedule.name)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // OptionsContent's last kind: a time of day on its field, picked through IndexSelector 7.
                for (time in listOf(start, end)) {
                    val field = remember(time) { OptionsContent(N.e0_2.of(time), 4) }
                    Box(Modifier.weight(1f)) { field.invoke(N.p_2.of(currentComposer), 0) }
                }
            }
            if (existing.value || inactive.value) {
                Text(stringResource(if (existing.value) R.string.prayer_exists else R.string.prayer_running), color = colors.error, fontSize = 14.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ActionButton(stringResource(R.string.action_cancel), Modifier.weight(1f), onClick = { onClose() })
                PrimaryButton(stringResource(R.string.prayer_save), Modifier.weight(1f)) {
                    val edited = schedule.copy(startMin = start.intValue, endMin = end.intValue, enabled = true)
                    // A schedule saved before is checked against its stored form; a new one against its slot.
                    val old = items.firstOrNull { it.id == schedule.id } ?: schedule
                    ScheduleCheckAction(null, false, old, edited, { onPick() }, existing, inactive).invoke()
                }
            }
            Text(stringResource(R.string.prayer_editor_hint), color = colors.textSecondary, fontSize = 13.sp)
        }
    }
}
