/*
 * Handles a switch change by writing a preference to BlockStore and, when the switch is turned on,
 * asking for the notification permission. Each write bumps BlockStore.changeSignal and calls changeListener,
 * so observers see every change in order.
 */
package app.ui3

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.prefs.BlockStore
import app.tasks.TaskReminders

class PreferenceToggle(
    val context: Context,
    val launcher: ManagedActivityResultLauncher<String, Boolean>,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 first forces repeat_remind to true, then stores task_remind, then
                // reschedules reminders only if BlockStore holds a context.
                BlockStore.prefs.edit { putBoolean("repeat_remind", true) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                BlockStore.prefs.edit { putBoolean("task_remind", value) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                BlockStore.applicationContext?.let { TaskReminders.rescheduleAll(it) }
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request.
                if (value && Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(context).areNotificationsEnabled()) launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
            else -> {
                BlockStore.prefs.edit { putBoolean("warnings_on", value) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                if (value && Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(context).areNotificationsEnabled()) launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }
}
