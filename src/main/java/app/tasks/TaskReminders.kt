package app.tasks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.edit
import app.prefs.BlockStore
import app.prefs.Task
import java.time.LocalDateTime
import java.time.ZoneId

object TaskReminders {
    const val TASK_RECEIVER = "com.elbetia.app.service.TaskReceiver"
    const val TASK_OWN = "com.elbetia.app.TASK_OWN"

    /**
     * Arms TaskReceiver's TASK_OWN alarm for the next task reminder, with its time in the "at" extra
     * and in task_own_at. With reminders off, or nothing left to remind, the alarm is cancelled and
     * task_own_at cleared.
     */
    fun rescheduleAll(ctx: Context) {
        val am = ctx.getSystemService(AlarmManager::class.java) ?: return
        val intent = Intent(TASK_OWN).setClassName(ctx, TASK_RECEIVER)
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val at = if (BlockStore.isTaskRemind()) nextReminder(BlockStore.getTasks(), LocalDateTime.now()) else null
        BlockStore.prefs.edit { putString("task_own_at", at?.toString() ?: "") }
        if (at == null) {
            am.cancel(PendingIntent.getBroadcast(ctx, 0, intent, flags))
            return
        }
        val pi = PendingIntent.getBroadcast(ctx, 0, intent.putExtra("at", at.toString()), flags)
        val atMs = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms()) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, pi)
        } else {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, pi)
        }
    }

    /** The earliest reminder after [now]: a repeating task's next slot, or a task's reminder minute. */
    fun nextReminder(tasks: List<Task>, now: LocalDateTime): LocalDateTime? =
        tasks.mapNotNull { t ->
            when {
                t.hasEveryMin -> nextScheduledTime(t, now)
                t.remindMin >= 0 -> nextOccurrence(t.remindMin, now)
                else -> null
            }
        }.minOrNull()

    /** The first time after [after] that falls on [minuteOfDay]. */
    fun nextOccurrence(minuteOfDay: Int, after: LocalDateTime): LocalDateTime {
        val sameDay = after.toLocalDate().atTime(minuteOfDay / 60, minuteOfDay % 60)
        return if (sameDay.isAfter(after)) sameDay else sameDay.plusDays(1)
    }

    /**
     * The first slot after [after] of a repeating task: every everyMin minutes from winFrom through
     * winTo, or through the whole day when it has no window (winFrom < 0). Null when the window
     * holds no slot.
     */
    fun nextScheduledTime(task: Task, after: LocalDateTime): LocalDateTime? {
        val from = if (task.winFrom >= 0) task.winFrom else 0
        val to = if (task.winFrom >= 0 && task.winTo >= 0) task.winTo else 1439
        for (day in 0L..1L) {
            val date = after.toLocalDate().plusDays(day)
            for (m in from..to step task.everyMin) {
                val t = date.atTime(m / 60, m % 60)
                if (t.isAfter(after)) return t
            }
        }
        return null
    }
}
