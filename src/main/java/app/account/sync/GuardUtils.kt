package app.account.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.prefs.UsageTracker
import app.refresh.AppRefresh
import app.sched.SchedulerUtils
import app.tasks.TaskReminders
import com.elbetia.app.R
import com.elbetia.app.service.GuardService
import com.elbetia.app.service.Health
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starts, checks and brings up to date the guard service, and posts the warnings other parts raise. */
object GuardUtils {
    const val HEALTH_WORK = "guard_health"

    /** Starts the guard in the foreground; a running guard revives its tick chain if it lost it. */
    fun startGuard(ctx: Context) {
        try {
            ContextCompat.startForegroundService(ctx, Intent(ctx, GuardService::class.java))
        } catch (e: Exception) {
            // Starting a foreground service from the background can be refused on newer Android.
            UsageTracker.error("Guard start refused", e)
        }
    }

    /** Runs Health.Check every 15 minutes (WorkManager's shortest period); one chain at a time. */
    fun scheduleHealthCheck(ctx: Context) {
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
            HEALTH_WORK, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<Health.Check>(15, TimeUnit.MINUTES).build()
        )
    }

    /**
     * Re-arms the schedule and task alarms and updates the widget. With [force] the guard is poked
     * too, which brings back a tick chain that stopped while the service stayed up.
     */
    fun refresh(ctx: Context, force: Boolean = false) {
        SchedulerUtils.rescheduleAll(ctx)
        TaskReminders.rescheduleAll(ctx)
        AppRefresh.refreshWidgets(ctx)
        if (force) startGuard(ctx)
    }

    /** True when the guard needs healing: it should be blocking but its service is not running. */
    fun needsHealing(ctx: Context): Boolean = !GuardService.guardRunning

    /** Posts [text] as warning notice 4, which the guard clears when it starts. */
    fun showWarning(ctx: Context, text: String) {
        val nm = ctx.getSystemService(NotificationManager::class.java) ?: return
        nm.createNotificationChannel(
            NotificationChannel("warnings", ctx.getString(R.string.channel_warnings), NotificationManager.IMPORTANCE_DEFAULT)
        )
        nm.notify(4, NotificationCompat.Builder(ctx, "warnings").setSmallIcon(R.drawable.ic_stat_notify)
            .setContentTitle(ctx.getString(R.string.app_name)).setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text)).setAutoCancel(true).build())
    }

    /** A guard line in the app log. */
    @JvmStatic
    fun log(message: String) = UsageTracker.info("guard: $message")

    /** Shares the app itself: a copy of its APK (ShareApkTask, on the io threads) through the share sheet. */
    suspend fun shareApp(ctx: Context) {
        val apk = withContext(Dispatchers.IO, ShareApkTask(ctx, null) as suspend CoroutineScope.() -> Uri)
        val send = Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
            .putExtra(Intent.EXTRA_STREAM, apk).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ctx.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
