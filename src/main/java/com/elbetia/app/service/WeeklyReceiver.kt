/*
 * When the weekly report setting is on, builds seven days of usage details from stored history,
 * summarizes them and, if a summary results, stores its text and posts a notification that opens
 * the stats screen. The next weekly alarm is scheduled on every receive, whatever the setting or
 * the summary.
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
import notifications.applyLedColor
import app.prefs.BlockStore
import app.prefs.DayDetail
import app.report.ReportSelector

class WeeklyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BlockStore.init(context)
        if (BlockStore.isWeeklyOn()) {
            // Sums up the last 7 days' history (today included)
            val hist = BlockStore.getLocalHistory()
            // Offsets run from six days ago to today, so list index 0 is six days back and index 6
            // is today.
            val offsets = (-6..0).toList()
            // A day absent from history gives a null entry, keeping the list seven long and
            // aligned with offsets.
            val dayList = offsets.map { off ->
                hist.optJSONObject(BlockStore.dayString(off))?.let { d ->
                    val appsObj = d.optJSONObject("apps")
                    // A missing apps object gives an empty map, and each key maps to its optLong
                    // value.
                    val apps = appsObj?.let { o -> o.keys().asSequence().associateWith { o.optLong(it) } } ?: emptyMap()
                    DayDetail(
                        totalMs = d.optLong("total"), limitMs = d.optLong("limit"),
                        status = d.optString("status").ifEmpty { null }, apps = apps,
                    )
                }
            }
            val r = ReportSelector.summarize(dayList)
            if (r != null) {
                // bestIndex maps back through offsets: index 2 gives offset -4, the day four days
                // before today.
                val lines = ReportSelector.summaryLines(context, r, BlockStore.formatDay(offsets[r.bestIndex], "EEE, d MMM"))
                val msg = lines.joinToString(" \u00b7 ")
                val nm = context.getSystemService(NotificationManager::class.java)
                if (nm != null) {
                    nm.createNotificationChannel(NotificationChannel("weekly_report", context.getString(R.string.ch_weekly), NotificationManager.IMPORTANCE_DEFAULT))
                    val open = PendingIntent.getActivity(context, 2, Intent(context, MainActivity::class.java).putExtra("open_stats", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    // The text is saved and the change signalled before the notification is
                    // posted.
                    BlockStore.prefs.edit { putString("weekly_last", msg) }
                    BlockStore.changeSignal.value++
                    BlockStore.changeListener?.invoke()
                    // Id 4401 and request code 2 differ from the task reminder's 4402 and 4, so
                    // neither notice replaces the other.
                    nm.notify(4401, NotificationCompat.Builder(context, "weekly_report")
                        .setSmallIcon(R.drawable.ic_stat_bh).setContentTitle(context.getString(R.string.weekly_title))
                        .setContentText(msg)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentIntent(open).setAutoCancel(true).applyLedColor(context, "weekly_report").build())
                }
            }
        }
        HabitUtils.scheduleWeeklyReminder(context)
    }
}
