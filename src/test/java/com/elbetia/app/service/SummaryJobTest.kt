/*
 * Checks two summaries built from stored figures: the weekly notification fired by its alarm, and
 * the today widget. The weekly test stores seven days of history and arms the weekly reminder. It
 * then fires the alarm by sending its PendingIntent and idling the main looper, and reads the
 * notice and the next alarm. The widget test feeds usage events and a reel count, refreshes the
 * widgets and reads the bound views.
 */
package com.elbetia.app.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import app.habits.util.HabitUtils
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.prefs.MultiSetter
import app.refresh.AppRefresh
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.usageEvent
import com.elbetia.app.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SummaryJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)
    private val nm = app.getSystemService(NotificationManager::class.java)!!
    private val notices = shadowOf(nm)

    /** The store opens once per process; each test has a new app, so it is opened again on it. */
    @Before
    fun openStore() {
        openFreshStore(app)
    }

    /**
     * nextScheduledAlarm takes the alarm off the shadow's list. A re-armed alarm is therefore the
     * only one left for the next call.
     */
    private fun fireNextAlarm() {
        alarms.nextScheduledAlarm!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun weeklyAlarmPostsTheWeeksSummaryAndArmsTheNext() {
        // Seven days under a 60-minute limit; reader is the most used app.
        val hist = JSONObject()
        // Offsets run from -6 to 0, so 50 minutes is six days ago and 30 is today. Only 70 and 90
        // exceed the 60-minute limit, giving 5 of 7 days under. The lowest, 20, is at offset -3,
        // the best day asserted. Reader beats chat's 10 minutes every day. 1 h 40 m matches the
        // time left on the five days under: 10+20+40+0+30 = 100 minutes.
        listOf(50, 70, 40, 20, 90, 60, 30).forEachIndexed { i, min ->
            hist.put(BlockStore.dayString(i - 6), JSONObject().put("total", min * 60_000L).put("limit", 3_600_000L)
                .put("apps", JSONObject().put("com.example.reader", min * 60_000L).put("com.example.chat", 10 * 60_000L)))
        }
        BlockStore.prefs.edit { putString("history", hist.toString()) }
        HabitUtils.scheduleWeeklyReminder(app)

        fireNextAlarm()
        val notice = notices.allNotifications.single()
        assertEquals("weekly_report", notice.channelId)
        assertEquals("Saved 1 h 40 m · 5 of 7 days under your limit · Best day: ${BlockStore.formatDay(-3, "EEE, d MMM")} · Most used: reader",
            notice.extras.getString(Notification.EXTRA_TEXT))
        // The receiver arms the next week's alarm itself. peek leaves that alarm on the list for
        // the second firing below.
        assertEquals(WeeklyReceiver::class.java.name, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)

        // With the weekly summary off, the alarm posts nothing.
        nm.cancelAll()
        BlockStore.prefs.edit { putBoolean("weekly_on", false) }
        fireNextAlarm()
        assertTrue(notices.allNotifications.isEmpty())
    }

    @Test
    fun todayWidgetUpdateBindsTodaysFigures() = atHour(12) {
        grantUsageAccess()
        val now = System.currentTimeMillis()
        // Resumed 90 s ago and paused 30 s ago makes 60 s of use. That shows as 1 m, leaving 29 of
        // the 30-minute goal.
        usageEvent("com.instagram.android", now - 90_000)
        usageEvent("com.instagram.android", now - 30_000, UsageEvents.Event.ACTIVITY_PAUSED)
        BlockStore.prefs.edit { putBoolean("limit_enabled", true).putInt("goal_min", 30) }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(TodayWidget::class.java, R.layout.widget_today)

        // Seven reels counted, then the widgets are refreshed as the app does.
        BlockStore.edit(MultiSetter(BlockStore.dayString(0), 7, 0, JSONObject()), false)
        AppRefresh.refreshWidgets(app)
        // The refresh may post its widget update to the main looper. Idling runs it before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val view = widgets.getViewFor(id)
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        assertEquals("1 m", text(R.id.widget_used))
        assertEquals("29 m left", text(R.id.widget_left))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widget_left)!!.visibility)
        assertEquals("7 reels", text(R.id.widget_reels))
    }
}
