/*
 * Checks how the guard comes back after it has gone. It uses Robolectric and a test WorkManager
 * that runs work synchronously. One test sends the boot broadcast with a schedule already stored.
 * It expects the guard service started, the schedule's alarm armed again and one unique
 * health-check work queued. The other queues the health check directly, marks its period delay met
 * and expects that to start the guard.
 */
package com.elbetia.app.service

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.account.sync.GuardUtils
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.prefs.Schedule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuardRestoreTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The test WorkManager has to exist before the boot handling or scheduleHealthCheck
        // enqueue anything. The synchronous executor runs queued work at once, so its effects can
        // be checked right after the call.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        openFreshStore(app)
    }

    private fun startedGuard() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun bootRestartsTheGuardReArmsTheScheduleAlarmAndQueuesTheHealthCheck() {
        // A schedule kept from before the restart, whose alarm went with it.
        val night = Schedule("n", "Night", 3, "", 22 * 60, 6 * 60, 30, 127, setOf("com.game"), true)
        // The schedule is written into the prefs as plain JSON, not through saveSchedule. This way
        // no alarm is armed beforehand, so the alarm checked below can only come from the boot
        // broadcast.
        BlockStore.prefs.edit().putString("schedules", BlockStore.schedulesToJson(listOf(night))).apply()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GuardService::class.java.name, startedGuard())
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)!!).nextScheduledAlarm!!
        assertEquals("n", shadowOf(alarm.operation).savedIntent.getStringExtra("id"))
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(GuardUtils.HEALTH_WORK).get().size)
    }

    @Test
    fun healthCheckRestartsAStoppedGuard() {
        BlockStore.prefs.edit().putBoolean("onboarded", true).apply()
        GuardUtils.scheduleHealthCheck(app)
        val check = WorkManager.getInstance(app).getWorkInfosForUniqueWork(GuardUtils.HEALTH_WORK).get().single()
        // The health check is periodic work, so it stays queued until its delay is marked met.
        // With the synchronous executor, the worker has run by the time this returns.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(check.id)
        assertEquals(GuardService::class.java.name, startedGuard())
    }
}
