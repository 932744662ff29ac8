package app.refresh

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.account.sync.GuardUtils

/**
 * Brings the running parts up to date after the settings changed under them (a restore, a new
 * blocked set): the guard through GuardUtils, the widget by component name. The reels service reads
 * the store on every event and needs no call.
 */
object AppRefresh {
    const val TODAY_WIDGET = "com.elbetia.app.service.TodayWidget"

    fun refreshAll(ctx: Context) {
        refreshGuard(ctx)
        refreshWidgets(ctx)
    }

    /** (Re)starts the guard; a running guard revives its tick chain and reads the new settings. */
    fun refreshGuard(ctx: Context) = GuardUtils.startGuard(ctx)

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
