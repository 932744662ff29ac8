package app.habits.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.prefs.BlockStore
import app.prefs.Task
import com.elbetia.app.service.WeeklyReceiver
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

object HabitUtils {
    // Task reminder alarms

    /** The task was done at or after [ms], so it does not need reminding. */
    fun isNotBefore(task: Task, ms: Long): Boolean = task.doneAt >= ms

    // Weekly summary alarm

    /** Arms WeeklyReceiver for the coming Sunday at 20:00; with the weekly summary off the alarm is cancelled. */
    fun scheduleWeeklyReminder(ctx: Context) {
        val am = ctx.getSystemService(AlarmManager::class.java) ?: return
        val pi = PendingIntent.getBroadcast(ctx, 0, Intent(ctx, WeeklyReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        if (!BlockStore.isWeeklyOn()) {
            am.cancel(pi)
            return
        }
        val now = LocalDateTime.now()
        val sunday = now.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).atTime(20, 0)
        val at = if (sunday.isAfter(now)) sunday else sunday.plusWeeks(1)
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), pi)
    }
}
