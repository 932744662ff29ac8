/*
 * The pieces the prayer schedules card (PrayerListContent) and its screen are built from: a row's click, its frame and
 * body, the switch for every prayer schedule, today's status, and the apps the prayer schedules block.
 */
package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import app.ui2.FlingSettleJob
import com.elbetia.app.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functions.Action
import app.functions.Callback
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.ScheduleStatus
import app.prefs.checkEdit
import app.prefs.formatMinutes
import app.theme.colors.AppColorsKey
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.pressable
import app.ui2.toggleSwitch

/** Opens [schedule]'s prayer: it becomes the pending prayer, and [labelState] counts the request so the screen takes it. */
class ScheduleClick(private val schedule: Schedule, private val labelState: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        NullFlagHolder.nullState.value = schedule.category
        labelState.value = labelState.value + 1
    }
}

/**
 * A tappable row of a list group on the [shade] fill. With [onSwipe] it can be swiped aside: let go past a third of its
 * width, or flung, it runs [onSwipe] (FlingSettleJob) and springs back; a screen reader offers the same as an action.
 */
@Composable
fun listGroupContent(padding: Dp, shade: Long, action: () -> Unit, onSwipe: Action? = null, content: @Composable () -> Unit) {
    val swipe = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val width = remember { mutableFloatStateOf(0f) }
    val settle = remember(onSwipe, width.floatValue) { onSwipe?.let { FlingSettleJob(swipe, maxOf(width.floatValue, 1f) / 3f, it) } }
    val swipeLabel = stringResource(R.string.row_swipe_away)
    val swipeable = if (settle == null) Modifier else Modifier
        .onSizeChanged { width.floatValue = it.width.toFloat() }
        .offset { IntOffset(swipe.value.roundToInt(), 0) }
        .draggable(rememberDraggableState { delta -> scope.launch { swipe.snapTo(swipe.value + delta) } }, Orientation.Horizontal,
            onDragStopped = { velocity -> settle.settle(velocity) })
        .semantics { customActions = listOf(CustomAccessibilityAction(swipeLabel) { scope.launch { settle.settle(2000f) }; true }) }
    Column(Modifier.fillMaxWidth().then(swipeable).background(Color(shade.toULong())).pressable(onClick = action).padding(horizontal = padding)) {
        content()
    }
}

/** A schedule's name, window and days; its switch hands on the schedule turned on or off ([onSelect]) and [onToggle]. */
@Composable
fun ScheduleRow(
    schedule: Schedule, onToggle: (Schedule) -> Unit, days: String, onSelect: Callback,
    labelState: MutableState<Int>, expandedState: MutableState<Boolean>,
) {
    val colors = AppColorsKey.current
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(schedule.name, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text("${formatMinutes(schedule.startMin)} – ${formatMinutes(schedule.endMin)} · $days", color = colors.textSecondary, fontSize = 13.sp)
        }
        toggleSwitch(schedule.enabled, { on ->
            onToggle(schedule)
            onSelect(schedule.copy(enabled = on))
        })
    }
}

/**
 * Turns every prayer schedule ([items]) on or off among all the schedules ([entries]), all or none: when any of them
 * is blocking now and the change would weaken it, nothing changes.
 */
class ActionHandlerClass(
    private val items: ArrayList<Schedule>,
    private val entries: List<Schedule>,
    private val expanded: MutableState<Boolean>,
    private val toggle: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        val now = BlockStore.localDateTimeNow()
        val updated = items.map { it.copy(enabled = on) }
        if (items.zip(updated).any { (old, new) -> checkEdit(old, new, now) != ScheduleStatus.OK }) return
        val ids = updated.map { it.id }.toSet()
        BlockStore.saveSchedules(entries.filter { it.id !in ids } + updated)
        items.clear()
        items.addAll(updated)
        toggle.value = on
        if (!on) expanded.value = false
    }
}

/** A titled switch; a change goes to [onToggleAll], then [onChange]. */
@Composable
fun labeledSwitch(title: String, subtitle: String, checked: Boolean, onToggleAll: ActionHandlerClass, onChange: Action) {
    val colors = AppColorsKey.current
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
        }
        toggleSwitch(checked, { on ->
            onToggleAll(on)
            onChange()
        })
    }
}

/** Today's prayer blocking: whether it is on, whether any prayer is scheduled, and the time used in its windows. */
class PrayerStatus(val enabled: Boolean, val scheduled: Boolean, val usedMs: Long)

/** Every app the prayer schedules block. */
fun List<Schedule>.blockedAppsOf(): Set<String> = flatMapTo(LinkedHashSet()) { it.apps }
