package app.refresh

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.prefs.UsageTracker

/**
 * Brings the running parts up to date after the settings changed under them (a restore, a new
 * blocked set). They are reached by component name. The reels service reads the store on every
 * event and needs no call.
 */
object AppRefresh {
    const val GUARD_SERVICE = "com.elbetia.app.service.GuardService"
    const val TODAY_WIDGET = "com.elbetia.app.service.TodayWidget"

    fun refreshAll(ctx: Context) {
        refreshGuard(ctx)
        refreshWidgets(ctx)
    }

    /** (Re)starts the guard; a running guard revives its tick chain and reads the new settings. */
    fun refreshGuard(ctx: Context) {
        try {
            ContextCompat.startForegroundService(ctx, Intent().setClassName(ctx, GUARD_SERVICE))
        } catch (e: Exception) {
            // Starting a foreground service from the background can be refused on newer Android.
            UsageTracker.error("Refresh: guard start refused", e)
        }
    }

    /** Sends the widget provider an update for every placed widget. */
    fun refreshWidgets(ctx: Context) {
        val provider = ComponentName(ctx, TODAY_WIDGET)
        val ids = AppWidgetManager.getInstance(ctx)?.getAppWidgetIds(provider) ?: return
        if (ids.isEmpty()) return
        ctx.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }
}
