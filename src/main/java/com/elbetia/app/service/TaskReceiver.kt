/*
 * Handles task alarms in two ways: a TASK_OWN broadcast finds the task reminders due by the given
 * time, rings or posts notices for them and switches off due one-shot reminders, while any other
 * broadcast posts a notice counting the tasks not done since today's start. Both paths work on
 * tasks through BlockStore, initialized first, and both end with TaskReminders.rescheduleAll.
 */
package com.elbetia.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.elbetia.app.MainActivity
import com.elbetia.app.R
import app.habits.util.HabitUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import app.prefs.BlockStore
import app.prefs.UsageTracker
import app.tasks.TaskReminders
import app.ui.UiUtils

class TaskReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BlockStore.init(context)

        // Entered through ACTION_TASK_OWN: this branch ends the receive.
        if (intent.action == TaskReminders.TASK_OWN) {
            // A missing or unparsable "at" extra gives null, which skips the due check below but
            // still signals the change and reschedules.
            val own = intent.getStringExtra("at")?.let { s -> runCatching { LocalDateTime.parse(s) }.getOrNull() }
            BlockStore.prefs.edit { putString("task_own_at", "") }
            BlockStore.changeSignal.value++
            BlockStore.changeListener?.invoke() // an open list shows it at once
            if (own != null && BlockStore.isTaskRemind()) {
                val all = BlockStore.getTasks()
                // The check time is never earlier than own: if own is 10:00 and the clock reads
                // 09:58, now becomes 10:00.
                val now = LocalDateTime.now().let { if (it.isBefore(own)) own else it }
                val todayStartMs = BlockStore.todayStartMs()
                val ownLimit = own.minusNanos(1)
                // only the reminders that should have rung by now (or by own)
                val overdue = all.filter { t ->
                    val latestMin = if (t.since > 0) {
                        // never reaches back before since
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(t.since), ZoneId.systemDefault()).minusNanos(1)
                            .let { if (ownLimit >= it) ownLimit else it }
                    } else ownLimit
                    // A null next scheduled time counts as not due, and the other tasks need a
                    // remindMin of zero or more.
                    if (t.hasEveryMin) TaskReminders.nextScheduledTime(t, latestMin)?.let { it <= now } == true
                    else t.remindMin >= 0 && TaskReminders.nextOccurrence(t.remindMin, latestMin) <= now
                }
                // Overdue tasks still have to fail isNotBefore against todayStartMs to ring.
                val pending = overdue.filter { t -> !HabitUtils.isNotBefore(t, todayStartMs) }
                // a one-shot reminder has its on-time alert switched off
                val oneShotIds = overdue.filter { t -> !t.hasEveryMin && !t.everyday }.map { t -> t.id }.toSet()
                // Tasks without hasEveryMin are rung or shown first and with the flag false, and
                // the hasEveryMin ones follow with true.
                val remindOther = pending.filter { r -> !r.hasEveryMin }
                val remindOwn = pending.filter { r -> r.hasEveryMin }
                // One-shot ids come from overdue, not pending, so a due one-shot task is switched
                // off even when isNotBefore keeps it from ringing.
                val updated = all.map { t -> if (t.id in oneShotIds) t.copy(remindMin = -1) else t }
                // An unset repeat_remind counts as on.
                val keepRemind = BlockStore.prefs.getBoolean("repeat_remind", true)
                if (keepRemind) {
                    if (remindOther.isNotEmpty() || remindOwn.isNotEmpty()) {
                        // All due task names go to the ring service in a single call.
                        RingService.startRingService(context, (remindOther + remindOwn).map { it.name }, 0L)
                    }
                } else {
                    // with repeat reminders off, a notice each instead of the ring
                    remindOther.forEach { UiUtils.showTaskReminder(context, it, false) }
                    remindOwn.forEach { UiUtils.showTaskReminder(context, it, true) }
                }
                // switches off only the ones still on in a fresh read of the store
                val changedIds = updated.filter { t ->
                    t.remindMin < 0 && BlockStore.getTasks().any { s -> s.id == t.id && s.remindMin >= 0 && !s.hasEveryMin }
                }.map { t -> t.id }.toSet()
                // The save maps over a new read of the store, so task edits stored after this
                // branch's first read are kept and only the changed ids get remindMin -1.
                if (changedIds.isNotEmpty()) {
                    BlockStore.saveTasks(BlockStore.getTasks().map { t ->
                        if (t.id in changedIds) t.copy(remindMin = -1) else t
                    })
                }
            }
            // Runs whether or not own parsed or reminders were on, then returns before the count
            // notice is built.
            TaskReminders.rescheduleAll(context)
            return
        }

        val tasks = BlockStore.getTasks()
        val total = tasks.size
        // "remaining" is the count less those done since today's start
        val todayStartMs = BlockStore.todayStartMs()
        // Done means doneAt at or after today's start, so remaining never goes below zero: with 5
        // tasks and 2 done today it is 3.
        val done = tasks.count { t ->
            t.doneAt >= todayStartMs
        }
        val remaining = total - done
        if (BlockStore.isTaskRemind() && remaining > 0) {
            val nm = context.getSystemService(NotificationManager::class.java)
            if (nm != null) {
                // The old channel id is deleted on each notice before the high-importance
                // replacement is created.
                nm.deleteNotificationChannel("task_reminder") // drops the old channel
                nm.createNotificationChannel(
                    NotificationChannel("task_reminder_2", context.getString(R.string.ch_task_reminder), NotificationManager.IMPORTANCE_HIGH)
                )
                // Request code 4 with FLAG_UPDATE_CURRENT reuses one pending intent, which opens
                // MainActivity with open_home.
                val openIntent = PendingIntent.getActivity(
                    context, 4, Intent(context, MainActivity::class.java).putExtra("open_home", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val body = context.resources.getQuantityString(R.plurals.task_reminder_body, remaining, remaining)
                val notif = NotificationCompat.Builder(context, "task_reminder_2")
                    .setSmallIcon(R.drawable.ic_stat_bh).setContentTitle(context.getString(R.string.task_reminder_title))
                    .setContentText(body).setGroup("bh_task").setContentIntent(openIntent).setAutoCancel(true).build()
                // The fixed id 4402 makes each notice replace the previous one rather than stack.
                nm.notify(4402, notif)
                UsageTracker.info("task reminder: $remaining open")
            }
        }
        TaskReminders.rescheduleAll(context)
    }
}
