package com.elbetia.app.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Looper
import android.os.Vibrator
import androidx.core.content.edit
import androidx.startup.InitializationProvider
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.prefs.Schedule
import app.prefs.Task
import app.tasks.TaskReminders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlertJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)

    /** The store opens once per process; each test has a new app, so it is opened again on it. */
    @Before
    fun openStore() {
        openFreshStore(app)
    }

    /** Fires the next alarm as AlarmManager does: taken off the list, its PendingIntent sent. */
    private fun fireNextAlarm(): Intent {
        val alarm = alarms.nextScheduledAlarm!!
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(alarm.operation).savedIntent
    }

    @Test
    fun scheduleAlertRingsInTheForegroundOnceAndStopsAfterItsTime() {
        // Android creates the manifest's providers at start; androidx.startup's starts WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elbetia.app.androidx-startup")
        val tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), ShadowMediaPlayer.MediaInfo(2_000, 0))
        // A schedule whose window opens at the next minute: its heads-up alert rings then.
        val opens = LocalDateTime.now().plusMinutes(1)
        val startMin = opens.hour * 60 + opens.minute
        BlockStore.saveSchedule(Schedule("w", "Work", 1, "", startMin, (startMin + 60) % 1440, 0, 127, setOf("x"), true))

        assertEquals(RingReceiver::class.java.name, fireNextAlarm().component!!.className)
        val started = shadowOf(app).nextStartedService
        assertEquals("Work", started.getStringExtra("name"))
        val controller = Robolectric.buildService(RingService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(7, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Work", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.player).state)
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()

        // RingReceiver re-armed the same alert; ringing it again is a duplicate and starts nothing.
        fireNextAlarm()
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(alarms.peekNextScheduledAlarm() != null)
    }

    @Test
    fun dueTaskPostsItsReminderOrRingsAndRearmsTheNext() {
        val due = LocalDateTime.now().withSecond(0).withNano(0)
        BlockStore.prefs.edit { putBoolean("task_remind", true).putBoolean("repeat_remind", false) }
        BlockStore.saveTasks(listOf(Task("t", "Stretch", 0L, due.hour * 60 + due.minute, true, 0, -1, -1, 0L)))
        val own = Intent(TaskReminders.TASK_OWN).setClassName(app, TaskReminders.TASK_RECEIVER).putExtra("at", due.toString())

        // Delivered as AlarmManager would at the due minute: taken off the list, "at" naming that minute.
        alarms.nextScheduledAlarm
        app.sendBroadcast(own)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("Stretch", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(due.plusDays(1).toString(), shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent.getStringExtra("at"))

        // With repeat_remind on, the names ring together instead.
        BlockStore.prefs.edit { putBoolean("repeat_remind", true) }
        app.sendBroadcast(own)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Stretch", shadowOf(app).nextStartedService.getStringExtra("tasks"))
    }

    @Test
    fun longTaskAlarmStopsOnlyForItsOwnStart() {
        RingService.startRingService(app, listOf("Read", "Walk"), 0L)
        val service = Robolectric.buildService(RingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        assertEquals(8, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Read, Walk", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
        val start = BlockStore.getTaskAlarmStart()

        // An older window's timeout is ignored.
        app.sendBroadcast(Intent(app, TaskAlarmReceiver::class.java).putExtra("alarm_start", start - 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)

        // Its own timeout, 30 minutes on, sends stop_task; the service closes the window and stops.
        val timeout = alarms.peekNextScheduledAlarm()!!
        assertEquals(start + 30 * 60_000L, timeout.triggerAtTime)
        assertEquals(TaskAlarmReceiver::class.java.name, fireNextAlarm().component!!.className)
        val stop = shadowOf(app).nextStartedService
        assertEquals("stop_task", stop.action)
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(0L, BlockStore.getTaskAlarmStart())
        assertFalse(alarms.scheduledAlarms.any { it.operation == timeout.operation })
    }

    @Test
    fun taskRingEndsWithItsToneAndVibratesWhenTheToneFails() {
        // A short task ring (not the long alarm); only the notification tone can play, the other
        // default tones are unknown to the player.
        BlockStore.prefs.edit { putBoolean("long_task_alarm", false) }
        val tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), ShadowMediaPlayer.MediaInfo(2_000, 0))
        fun ring(): RingService {
            RingService.startRingService(app, listOf("Stretch"), 0L)
            val service = Robolectric.buildService(RingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.player).state)
            return service
        }

        // The 2 s tone plays out: the service stops then, not at its 30 s limit.
        val ends = ring()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(shadowOf(ends).isStoppedBySelf)

        // The tone fails and no other can play: the player goes and the phone vibrates instead.
        val fails = ring()
        shadowOf(fails.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertNull(fails.player)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        assertFalse(shadowOf(fails).isStoppedBySelf)
    }
}
