package com.elbetia.app.service

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import app.account.sync.GuardUtils
import com.elbetia.app.BlockActivity
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.usageEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import widget.formatDuration
import java.time.Duration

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
        grantUsageAccess()
    }

    @After
    fun tearDown() {
        screen?.dispose()
        guard?.destroy()
    }

    private var screen: ScreenHost? = null

    /** The block screen, started from the guard's [block] intent as Android starts it. */
    private fun open(block: Intent) =
        ScreenHost(Robolectric.buildActivity(BlockActivity::class.java, block).setup()).also { screen = it }

    /** [pkg] comes to front [ago] ms before now. */
    private fun front(pkg: String, ago: Long = 1_000) = usageEvent(pkg, System.currentTimeMillis() - ago)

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
    fun dailyLimitWarnsAt80PercentThenBlocks() = atHour(12) {
        installApps("com.video" to "VideoApp")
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
        // The block screen's card: the app, open again when the day turns, and the time until then.
        val shown = open(block).texts()
        val left = BlockStore.todayStartMs() + 86_400_000L - BlockStore.nowMillis()
        assertTrue(shown.toString(), "VideoApp is blocked" in shown && "Open again tomorrow" in shown && "Unlocks in" in shown)
        assertTrue(shown.toString(), listOf(left, left + 1_000).map(::formatDuration).any { it in shown })
    }

    @Test
    fun timeWithTheScreenOffIsNotCountedAsUseOfTheAppLeftInFront() = atHour(12) {
        installApps("com.video" to "VideoApp")
        BlockStore.prefs.edit().putBoolean("guard_bg", false).putBoolean("limit_enabled", true)
            .putInt("goal_min", 10).putString("blocked", "com.video").apply()
        // A minute of the ten used, then the phone is locked with the app in front for a quarter of an hour.
        front("com.video", ago = 60_000)
        val service = startGuard()
        main.idle()
        service.worker.submit {}.get()
        main.idleFor(Duration.ofMillis(500))
        usageEvent("com.video", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_PAUSED)
        val power = shadowOf(app.getSystemService(PowerManager::class.java)!!)
        power.setIsInteractive(false)
        main.idleFor(Duration.ofMinutes(15))
        // Unlocked, the app comes back: still a minute used, nothing is blocked.
        power.setIsInteractive(true)
        front("com.video", ago = 0)
        main.idleFor(Duration.ofMillis(500))
        service.worker.submit {}.get()
        main.idleFor(Duration.ofSeconds(2))
        assertNull(nextBlock())
    }

    @Test
    fun focusSessionInAllowListModeBlocksAppsOutsideTheList() {
        installApps("com.notes" to "Notes", "com.chat" to "Chat")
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
        // The block screen's card: the app, the session running, its length and its time left.
        val shown = open(block).texts()
        val left = BlockStore.getFocusLeftMs(app)
        assertTrue(shown.toString(), "Chat is blocked" in shown && "Focus session running" in shown && "30:00" in shown && "Session length" in shown)
        assertTrue(shown.toString(), "Unlocks in" in shown && listOf(left, left + 1_000).map(::formatDuration).any { it in shown })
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
