package app.ui3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColorsKey
import app.theme.colors.surfaceVariant
import app.theme.colors.textPrimary
import app.ui2.pressable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.layout.ListGroupScope
import app.prefs.Task2
import app.tasks.taskEditDefaults
import app.ui.common.MinuteWheel
import app.ui.common.PickerDialog
import app.ui2.AppDialog
import com.elbetia.app.R

/**
 * The task sheet (the home tasks' Add and a task row's tap): ConfirmDialogContent's name, reminder group and repeat,
 * saved by TaskSaveAction. The group's rows open the start picker (a once or daily task) or the window's picker (one
 * repeating every N minutes); the repeat's third option opens the every-N picker, whose confirm is SyncActions 0.
 */
/**
 * The task sheet's presets, as SyncActions 1 reads them: the repeat every N minutes (1: the every-N picker), the name
 * (the half-hour one leaves it empty) and the window (-1 keeps it).
 */
val taskPresets = listOf(
    PrayerSlot(120, R.string.task_preset_stretch, 600, 1080),
    PrayerSlot(30, R.string.task_preset_half_hour, -1, -1),
    PrayerSlot(1, R.string.task_preset_custom, -1, -1),
)

@Composable
fun TaskSheet(task: Task2?, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val name = remember { mutableStateOf(task?.name ?: "") }
    val remind = remember { mutableStateOf(task != null && (task.hasReminder() || task.hasEveryMin)) }
    val every = remember { mutableIntStateOf(if (task == null) 0 else if (task.hasEveryMin) task.everyMin else if (task.everyday) -1 else 0) }
    val from = remember { mutableIntStateOf(taskEditDefaults(task).second) }
    val to = remember { mutableIntStateOf(task?.winTo ?: -1) }
    val windowOpen = remember { mutableStateOf(false) }
    val startOpen = remember { mutableStateOf(false) }
    val everyOpen = remember { mutableStateOf(false) }
    // The window was picked here: the every-N picker then keeps it rather than its 09:00–21:00 default.
    val windowPicked = remember { mutableStateOf(false) }
    // The permission's answer changes nothing: the task is saved either way.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    val save = remember { TaskSaveAction(context, task, permission, onDismiss, name, remind, every, from, to) }
    val body = remember { ConfirmDialogContent(save, name, remind, every, from, to, windowOpen, startOpen, everyOpen) }

    AppDialog(
        onDismissRequest = onDismiss,
        title = stringResource(2131755689),
        onConfirm = save,
        confirmText = stringResource(if (task == null) 2131755888 else 2131755878),
        onDismiss = onDismiss,
        confirmEnabled = name.value.isNotBlank(),
    ) {
        // A new task may start from a preset (SyncActions 1): its repeat, its name and its window; Custom opens the
        // every-N picker.
        if (task == null) {
            val colors = AppColorsKey.current
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                taskPresets.forEach { preset ->
                    val label = stringResource(preset.labelRes)
                    val pick = remember {
                        SyncActions(preset, O5.a_2 { everyOpen.value = true; Unit }, label, N.e0_2.of(every), N.h0_2(name), N.e0_2.of(from), N.e0_2.of(to))
                    }
                    Text(label, Modifier.clip(RoundedCornerShape(10.dp)).background(colors.surfaceVariant).pressable { pick.invoke() }
                        .padding(horizontal = 12.dp, vertical = 8.dp), color = colors.textPrimary, fontSize = 13.sp)
                }
            }
        }
        body(ListGroupScope(this), currentComposer, 0)
    }

    if (startOpen.value) {
        val picked = remember { mutableIntStateOf(from.intValue) }
        // Its confirm is ResetAction: the pick copied into the start, then the picker closed.
        val confirm = remember { ResetAction(N.e0_2.of(picked), N.e0_2.of(from), N.h0_2(startOpen), 0) }
        PickerDialog(stringResource(2131755894), stringResource(2131755721), { startOpen.value = false }, { confirm.invoke() }) {
            MinuteWheel(picked.intValue) { picked.intValue = it }
        }
    }
    if (windowOpen.value) {
        val start = remember { mutableIntStateOf(from.intValue) }
        val end = remember { mutableIntStateOf(to.intValue.coerceAtLeast(0)) }
        // Each wheel's turn sets the (start, end) pair through IntPairSetter kind 0, the task editor's; the confirm is
        // StateResetAction2: start and end copied into the window, marked picked, the picker closed.
        val pair = remember { IntPairSetter(N.e0_2.of(start), N.e0_2.of(end), 0) }
        val confirm = remember {
            StateResetAction2(N.e0_2.of(start), N.e0_2.of(from), N.e0_2.of(end), N.e0_2.of(to), N.h0_2(windowPicked), N.h0_2(windowOpen))
        }
        PickerDialog(stringResource(2131755867), stringResource(2131755721), { windowOpen.value = false }, { confirm.invoke() }) {
            MinuteWheel(start.intValue) { pair.invoke(it, end.intValue) }
            MinuteWheel(end.intValue) { pair.invoke(start.intValue, it) }
        }
    }
    if (everyOpen.value) {
        val pending = remember { mutableIntStateOf(if (every.intValue > 0) every.intValue else 60) }
        val confirm = remember {
            SyncActions(task, N.e0_2.of(every), N.h0_2(windowPicked), N.e0_2.of(from), N.e0_2.of(to), N.e0_2.of(pending), N.h0_2(everyOpen))
        }
        PickerDialog(stringResource(R.string.task_repeat_pick), stringResource(2131755721), { everyOpen.value = false }, { confirm.invoke() }) {
            MinuteWheel(pending.intValue) { pending.intValue = it }
        }
    }
}
