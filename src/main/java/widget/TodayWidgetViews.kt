package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.prefs.BlockStore
import app.prefs.UsageTracker
import com.elbetia.app.R

/** Binds today's figures into the placed Today widgets: time in the blocked apps, what is left of the limit, reels counted. */
fun updateWidgets(ctx: Context, wm: AppWidgetManager, ids: IntArray) {
    BlockStore.init(ctx)
    val used = UsageTracker.blockedUsageMs(ctx, UsageTracker.assembleTodayUsage(ctx))
    val left = maxOf(0L, BlockStore.getGoalMinutesToday() * 60_000L - used)
    val reels = BlockStore.getReelsCountToday()
    val views = RemoteViews(ctx.packageName, R.layout.widget_today)
    views.setTextViewText(R.id.widget_used, formatDuration(used))
    views.setTextViewText(R.id.widget_left, ctx.getString(R.string.widget_left, formatDuration(left)))
    views.setViewVisibility(R.id.widget_left, if (BlockStore.isLimitEnabled()) View.VISIBLE else View.GONE)
    views.setTextViewText(R.id.widget_reels, ctx.resources.getQuantityString(R.plurals.widget_reels, reels, reels))
    wm.updateAppWidget(ids, views)
}

/** [ms] in whole minutes: "45 m", "1 h", "1 h 5 m". */
fun formatDuration(ms: Long): String = UsageTracker.formatMinutes((ms / 60_000L).toInt())
