package com.elbetia.app.service

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.ApplicationExitInfo
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import app.account.sync.GuardUtils
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.prefs.Schedule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import java.time.Duration
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class GuardJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val main get() = shadowOf(Looper.getMainLooper())
    private var guard: ServiceController<GuardService>? = null

    @Before
    fun setUp() {
        // A device has been up for more than the guard's 1.5 s block spacing (elapsed time starts near 0 here).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        openFreshStore(app)
        shadowOf(app.getSystemService(AppOpsManager::class.java)!!)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @After
    fun tearDown() {
        guard?.destroy()
    }

    /** [pkg] comes to front [ago] ms before now. */
    private fun front(pkg: String, ago: Long = 1_000) =
        shadowOf(app.getSystemService(UsageStatsManager::class.java)!!).addEvent(
            EventBuilder.buildEvent().setPackage(pkg).setClass("$pkg.Main").setTimeStamp(System.currentTimeMillis() - ago)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build()
        )

    /** A launchable app, as the guard's app lists see it. */
    private fun install(pkg: String) {
        val pm = shadowOf(app.packageManager)
        val activity = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Starts the guard from the intent GuardUtils.startGuard sends. */
    private fun startGuard(): GuardService {
        GuardUtils.startGuard(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(GuardService::class.java.name, intent.component!!.className)
        guard = Robolectric.buildService(GuardService::class.java, intent).create().startCommand(0, 1)
        return guard!!.get()
    }

    private fun nextBlock(): Intent? = shadowOf(app).nextStartedActivity
        ?.takeIf { it.component?.className == "com.elbetia.app.BlockActivity" }

    @Test
    fun scheduleBlocksTheAppInFrontThroughTheUsageReader() {
        val now = BlockStore.localDateTimeNow()
        val start = now.minusHours(1)
        val end = now.plusHours(1).withSecond(0).withNano(0)
        BlockStore.saveSchedule(
            Schedule("s", "Study", 0, "", start.hour * 60 + start.minute, end.hour * 60 + end.minute, 0, 127, setOf("com.game"), true)
        )
        front("com.game")
        val service = startGuard()
        // The first tick hands the usage read to the io thread, whose reply is applied on the main thread.
        main.idle()
        shadowOf(service.ioThread!!.looper).idle()
        main.idle()
        val block = nextBlock()!!
        assertEquals("com.game", block.getStringExtra("pkg"))
        assertEquals("schedule", block.getStringExtra("reason"))
        assertEquals("Study", block.getStringExtra("name"))
        assertEquals(end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), block.getLongExtra("until", 0))
    }

    @Test
    fun dailyLimitWarnsAt80PercentThenBlocks() {
        BlockStore.prefs.edit().putBoolean("guard_bg", false).putBoolean("limit_enabled", true)
            .putInt("goal_min", 1).putString("blocked", "com.video").apply()
        // 50 s of a one-minute allowance used: the app found in front by the start-up read.
        front("com.video", ago = 50_000)
        val service = startGuard()
        main.idle()
        service.worker.submit {}.get() // the usage read for the limit
        main.idleFor(Duration.ofMillis(500))
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        val warning = nm.getNotification(2)!!
        assertEquals("80% of today's time used", warning.extras.getString("android.title"))
        assertEquals("Time is running away! Only 0 m left.", warning.extras.getString("android.text"))
        assertNull(nextBlock())
        main.idleFor(Duration.ofSeconds(10))
        val block = nextBlock()!!
        assertEquals("com.video", block.getStringExtra("pkg"))
        assertEquals("limit", block.getStringExtra("reason"))
    }

    @Test
    fun focusSessionInAllowListModeBlocksAppsOutsideTheList() {
        install("com.notes")
        install("com.chat")
        BlockStore.prefs.edit().putBoolean("guard_bg", false).putBoolean("whitelist_mode", true)
            .putString("allowed", "com.notes").apply()
        BlockStore.startFocus(30 * 60_000L, app, false)
        front("com.notes")
        startGuard()
        main.idle()
        assertNull(nextBlock())
        front("com.chat")
        main.idleFor(Duration.ofMillis(500))
        val block = nextBlock()!!
        assertEquals("com.chat", block.getStringExtra("pkg"))
        assertEquals("timer", block.getStringExtra("reason"))
    }

    @Test
    fun aUserStopSoonAfterAHeartbeatIsRecordedOnTheNextStart() {
        val now = System.currentTimeMillis()
        BlockStore.prefs.edit().putLong("guard_beat", now - 60_000).apply()
        shadowOf(app.getSystemService(ActivityManager::class.java)!!).addApplicationExitInfo(
            ApplicationExitInfoBuilder.newBuilder().setProcessName(app.packageName)
                .setReason(ApplicationExitInfo.REASON_USER_REQUESTED).setTimestamp(now - 30_000).build()
        )
        startGuard()
        assertEquals(now - 30_000, BlockStore.prefs.getLong("guard_stopped_at", 0))
    }
}
