package app.ringer

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.core.app.NotificationCompat
import app.prefs.BlockStore
import app.prefs.formatTime
import com.elbetia.app.R
import com.elbetia.app.service.RingService
import com.elbetia.app.service.TaskAlarmReceiver
import java.time.LocalDateTime

/** Notices, alarms and fallback sounds of the ring service (lock alerts and task alarms). */
object RingSupport {
    const val CHANNEL = "ring"

    /** A launcher for [contract] remembered in the caller's composition (composer-passing form); its result goes to [onResult]. */
    @Suppress("UNCHECKED_CAST")
    fun rememberLauncher(contract: ActivityResultContract<String, Boolean>, onResult: (Any?) -> Any?, composer: Composer, changed: Int):
        ManagedActivityResultLauncher<String, Boolean> {
        val content: @Composable () -> ManagedActivityResultLauncher<String, Boolean> = { rememberLauncherForActivityResult(contract) { onResult(it) } }
        return (content as (Composer, Int) -> ManagedActivityResultLauncher<String, Boolean>)(composer, 0)
    }

    /** Rings the task alarm window opened at [start] again (after a restart). */
    fun resumeTaskAlarm(ctx: Context, names: List<String>, start: Long) = RingService.startRingService(ctx, names, start)

    /** Asks the ring service to stop the task ring; when it cannot be reached nothing rings, and the window is closed here. */
    @JvmStatic
    fun stopTaskRing(ctx: Context) {
        try {
            ctx.startService(Intent(ctx, RingService::class.java).setAction("stop_task"))
        } catch (e: Exception) {
            cancelTaskAlarm(ctx, BlockStore.getTaskAlarmStart())
        }
    }

    /** Cancels the timeout alarm of the task alarm window opened at [start], and closes that window if it is still the current one. */
    @JvmStatic
    fun cancelTaskAlarm(ctx: Context, start: Long) {
        ctx.getSystemService(AlarmManager::class.java)?.cancel(timeout(ctx, start))
        if (start > 0L && BlockStore.getTaskAlarmStart() == start) {
            BlockStore.setTaskAlarmStart(0L)
            BlockStore.setTaskAlarmNames("")
        }
    }

    /** Arms TaskAlarmReceiver to end the task alarm window opened at [start] 30 minutes on. */
    fun scheduleAlarm(ctx: Context, start: Long) {
        val am = ctx.getSystemService(AlarmManager::class.java) ?: return
        val at = start + 30 * 60_000L
        if (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms()) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, timeout(ctx, start))
        } else {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, timeout(ctx, start))
        }
    }

    private fun timeout(ctx: Context, start: Long) = PendingIntent.getBroadcast(ctx, 0,
        Intent(ctx, TaskAlarmReceiver::class.java).putExtra("alarm_start", start),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    /** Do Not Disturb holds back some or all sounds. */
    fun isDndActive(ctx: Context): Boolean =
        (ctx.getSystemService(NotificationManager::class.java)?.currentInterruptionFilter ?: 0) > NotificationManager.INTERRUPTION_FILTER_ALL

    /** One short bell: the default notification sound. */
    fun playRingtone(ctx: Context) {
        runCatching { RingtoneManager.getRingtone(ctx, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play() }
    }

    /** A beep from the tone generator, for when no ringtone can play. */
    @JvmStatic
    fun playFallbackTone() {
        runCatching {
            val tone = ToneGenerator(AudioManager.STREAM_ALARM, 80)
            tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 1000)
            Handler(Looper.getMainLooper()).postDelayed({ tone.release() }, 1200L)
        }
    }

    /** The lock alert notice: [name] locks at [lock], or has ended. With [ctaHero] the service rings and the notice carries Stop. */
    fun buildRingNotification(ctx: Context, name: String, lock: LocalDateTime?, end: Boolean, ctaHero: Boolean): Notification {
        val text = if (end) ctx.getString(R.string.ring_lock_end) else lock?.let { ctx.getString(R.string.ring_lock_start, formatTime(it)) }
        val b = builder(ctx).setContentTitle(name).setContentText(text)
        if (ctaHero) b.setSilent(true).addAction(0, ctx.getString(R.string.ring_stop), serviceIntent(ctx, "stop")) else b.setAutoCancel(true)
        return b.build()
    }

    /** Posts the lock alert as a notice only (id 7), with the channel's own sound. */
    fun showRingNotification(ctx: Context, title: String, lock: LocalDateTime, end: Boolean) {
        ctx.getSystemService(NotificationManager::class.java)?.notify(7, buildRingNotification(ctx, title, lock, end, ctaHero = false))
    }

    /** The task ring notice: the names in [summary], and Stop. */
    fun buildTaskNotification(ctx: Context, summary: String): Notification =
        builder(ctx).setContentTitle(ctx.getString(R.string.task_reminder_title)).setContentText(summary).setSilent(true)
            .addAction(0, ctx.getString(R.string.ring_stop), serviceIntent(ctx, "stop_task")).build()

    private fun builder(ctx: Context): NotificationCompat.Builder {
        ctx.getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(NotificationChannel(CHANNEL, ctx.getString(R.string.ch_ring), NotificationManager.IMPORTANCE_HIGH))
        return NotificationCompat.Builder(ctx, CHANNEL).setSmallIcon(R.drawable.ic_stat_ring)
            .setCategory(NotificationCompat.CATEGORY_ALARM).setPriority(NotificationCompat.PRIORITY_HIGH)
    }

    private fun serviceIntent(ctx: Context, action: String) = PendingIntent.getService(ctx, if (action == "stop") 7 else 8,
        Intent(ctx, RingService::class.java).setAction(action), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}

/** The label of the app [pkg], or the package name when it cannot be read. */
fun getAppLabel(ctx: Context, pkg: String): String = try {
    ctx.packageManager.getApplicationLabel(ctx.packageManager.getApplicationInfo(pkg, 0)).toString()
} catch (e: Exception) {
    pkg
}
