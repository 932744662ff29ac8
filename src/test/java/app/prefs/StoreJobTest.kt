package app.prefs

import android.app.AlarmManager
import android.app.usage.UsageEvents
import android.provider.Settings
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.usageEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class StoreJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storeOpensOnPlainFallbackAndKeepsFocusCountsPlanAndSchedules() = atHour(10) {
        // At 10:00, so the ten minutes of focus below stay within the day (days turn at 06:00).
        Settings.Global.putInt(app.contentResolver, "boot_count", 7)
        openFreshStore(app)
        // No Android keystore here: one retry, then the plain store, seeded as on a first install.
        assertTrue(BlockStore.isPlainFallback)
        assertEquals(BlockStore.dayString(0), app.getSharedPreferences("bh_plain", 0).getString("install_day", null))
        assertEquals(BlockStore.defaultBlockedApps, BlockStore.getAppSet("blocked"))
        assertTrue(UsageTracker.logFile!!.readText().contains("plain fallback in use"))

        // A 30-minute focus window, 10 minutes on: 20 left; stopping refunds them from today's total.
        BlockStore.startFocus(30 * 60_000L, app, false)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        assertEquals(20 * 60_000L, BlockStore.getFocusLeftMs(app))
        BlockStore.stopFocus()
        assertFalse(BlockStore.isFocusActive())
        assertEquals(10 * 60_000L, BlockStore.getFocusSpentMs())

        // Today's reel count, written as the reels service writes it, reads 0 on the next day.
        BlockStore.edit(MultiSetter(BlockStore.dayString(0), 3, 0, JSONObject()), false)
        assertEquals(3, BlockStore.getReelsCountToday())
        BlockStore.edit(SettingWriter(10, 6), true)
        ShadowSystemClock.advanceBy(Duration.ofDays(5))
        assertEquals(0, BlockStore.getReelsCountToday())
        // The plan, activated at speed 10, allows 240 - 5 x 10 minutes five days on.
        assertEquals(190, BlockStore.getGoalMinutesToday())

        // A saved schedule reads back whole from its JSON and arms its heads-up alarm.
        val night = Schedule("n", "Night", 3, "", 22 * 60, 6 * 60, 30, 127, setOf("com.whatsapp"), true, 5, false)
        BlockStore.saveSchedule(night)
        assertEquals(listOf(night), BlockStore.getSchedules())
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)!!).nextScheduledAlarm
        val ring = shadowOf(alarm!!.operation).savedIntent
        val now = LocalDateTime.now()
        val start = now.toLocalDate().atTime(21, 30).let { if (it.isAfter(now)) it else it.plusDays(1) }
        assertEquals("com.elbetia.app.service.RingReceiver", ring.component!!.className)
        assertEquals(start.toString(), ring.getStringExtra("lock"))
        assertEquals(start.toString(), ring.getStringExtra("at"))
    }

    @Test
    fun usageCountsForegroundSpansPerApp() {
        grantUsageAccess()
        // a was in front when the window opened; b came and went; c is still in front at the end.
        usageEvent("a", 2_000, UsageEvents.Event.ACTIVITY_PAUSED)
        usageEvent("b", 3_000)
        usageEvent("b", 5_000, UsageEvents.Event.ACTIVITY_PAUSED)
        usageEvent("c", 6_000)
        assertEquals(mapOf("a" to 2_000L, "b" to 2_000L, "c" to 4_000L), UsageTracker.collectUsage(app, 0, 10_000))
    }

    @Test
    fun aSplitPickedOutrightOverridesAFlipAlreadyDue() {
        Settings.Global.putInt(app.contentResolver, "boot_count", 7)
        openFreshStore(app)
        // A flip to split mode from tomorrow, two days on: it decides the mode.
        BlockStore.edit(PlanSplitEditor(false, true), true)
        ShadowSystemClock.advanceBy(Duration.ofDays(2))
        assertTrue(BlockStore.isPlanSplitActive())
        BlockStore.update({ it.copy(planSplitActive = false) }, true)
        assertFalse(BlockStore.isPlanSplitActive())
    }
}
