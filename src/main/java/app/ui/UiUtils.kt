package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.prefs.Task
import com.elbetia.app.MainActivity
import com.elbetia.app.R

object UiUtils {
    // Task reminders

    /** Posts one reminder for [task] on task_reminder_2 (one notice per task); a [repeating] one times out when its next slot comes. */
    fun showTaskReminder(ctx: Context, task: Task, repeating: Boolean) {
        val nm = ctx.getSystemService(NotificationManager::class.java) ?: return
        nm.createNotificationChannel(NotificationChannel("task_reminder_2", ctx.getString(R.string.ch_task_reminder), NotificationManager.IMPORTANCE_HIGH))
        val open = PendingIntent.getActivity(ctx, 4, Intent(ctx, MainActivity::class.java).putExtra("open_home", true)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val b = NotificationCompat.Builder(ctx, "task_reminder_2").setSmallIcon(R.drawable.ic_stat_bh)
            .setContentTitle(ctx.getString(R.string.task_reminder_title)).setContentText(task.name)
            .setGroup("bh_task").setContentIntent(open).setAutoCancel(true)
        if (repeating) b.setTimeoutAfter(task.everyMin * 60_000L)
        nm.notify(task.id.hashCode(), b.build())
    }
}
