/*
 * Hands every Today widget update for the given ids to updateWidgets with the same context and
 * manager.
 */
package com.elbetia.app.service

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import widget.updateWidgets

/** The home screen's Today widget. */
class TodayWidget : AppWidgetProvider() {
    override fun onUpdate(ctx: Context, wm: AppWidgetManager, ids: IntArray) = updateWidgets(ctx, wm, ids)
}
