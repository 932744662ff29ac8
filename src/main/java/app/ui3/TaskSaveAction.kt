/*
 * Saves a task from the editor state and always calls onComplete afterwards. The name is trimmed
 * and cut to 60 characters, and an empty result saves nothing. Without a task, a new one gets a
 * random UUID and is appended to the list. Otherwise, the entry with the matching id is replaced.
 * When the toggle is on, it turns on the task_remind preference and reschedules reminders if that
 * preference was off. It then requests notification permission or shows a toast.
 */
package app.ui3

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.habits.util.HabitUtils
import app.prefs.BlockStore
import app.prefs.Task
import app.tasks.TaskReminders
import java.util.UUID

internal class TaskSaveAction(
    private val context: Context,
    private val task: Task?,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val onComplete: () -> Unit,
    private val textState: MutableState<String>,
    private val toggleState: MutableState<Boolean>,
    private val priorityState: MutableIntState,
    private val repeatState: MutableIntState,
    private val colorState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val text = textState.value.trim().take(60)
        if (text.length > 0) {
            val now = System.currentTimeMillis()
            val list = if (task == null) {
                val id = UUID.randomUUID().toString()
                val base = Task(id, text, now)
                val adjusted = HabitUtils.adjustSchedule(base, toggleState.value, priorityState.intValue, repeatState.intValue, null, colorState.intValue)
                BlockStore.getTasks() + adjusted
            } else {
                BlockStore.getTasks().map { item ->
                    if (item.id == task.id) {
                        val adjusted = HabitUtils.adjustSchedule(item, toggleState.value, priorityState.intValue, repeatState.intValue, task, colorState.intValue)
                        // since moves to now only when adjustSchedule changed the item, so a
                        // rename alone keeps the original value.
                        val since = if (adjusted == item) item.since else now
                        adjusted.copy(name = text, since = since)
                    } else item
                }
            }
            BlockStore.saveTasks(list)
            if (toggleState.value) {
                val alreadyEnabled = BlockStore.isTaskRemind()
                if (!BlockStore.isTaskRemind()) {
                    BlockStore.prefs.edit { putBoolean("task_remind", true) }
                    BlockStore.changeSignal.intValue += 1
                    BlockStore.changeListener?.invoke()
                    BlockStore.applicationContext?.let { TaskReminders.rescheduleAll(it) }
                }
                // The runtime permission request applies only from API 33, so older devices never
                // launch it. Whenever the launcher runs, the toast is skipped.
                val needPermission = Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(context).areNotificationsEnabled()
                if (needPermission) {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else if (!alreadyEnabled) {
                    Toast.makeText(context, 2131755896, Toast.LENGTH_SHORT).show()
                }
            }
        }
        onComplete()
    }
}
