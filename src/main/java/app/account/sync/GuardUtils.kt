package app.account.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.refresh.AppRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The guard's helpers. Only the two that the reels service calls are written here so far (the guard's
 * issue brings the rest and owns these).
 */
object GuardUtils {
    /** Brings the guard up to date: a running guard revives its tick and reads the new state. */
    fun refresh(ctx: Context, force: Boolean = false) = AppRefresh.refreshGuard(ctx)

    /** Posts [text] as a warning notice (id 6, channel "warnings"). */
    fun showWarning(ctx: Context, text: String) {
        val nm = ctx.getSystemService(NotificationManager::class.java) ?: return
        nm.createNotificationChannel(NotificationChannel("warnings", text, NotificationManager.IMPORTANCE_DEFAULT))
        nm.notify(6, NotificationCompat.Builder(ctx, "warnings").setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle(text).setAutoCancel(true).build())
    }

    /** Shares the app itself: a copy of its APK (ShareApkTask, on the io threads) through the share sheet. */
    suspend fun shareApp(ctx: Context) {
        val apk = withContext(Dispatchers.IO, ShareApkTask(ctx, null) as suspend CoroutineScope.() -> Uri)
        val send = Intent(Intent.ACTION_SEND).setType("application/vnd.android.package-archive")
            .putExtra(Intent.EXTRA_STREAM, apk).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ctx.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
