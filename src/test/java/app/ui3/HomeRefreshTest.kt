/*
 * Drives the home screen under Robolectric. Each test empties the store with openFreshStore, seeds
 * prefs through BlockStore, launches through startApp and acts through ScreenHost's taps, dials
 * and typing. It then checks the store, the shadow AlarmManager or the started services, and
 * disposes the screen. Tests that place windows in minutes of the day run inside atHour(10), which
 * shifts the default time zone so the local clock reads 10:00.
 */
package app.ui3

import android.app.AlarmManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.openFreshStore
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
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class HomeRefreshTest {
    @Test
    fun theHomeArmsAStoredSchedulesAlertOnOpen() = atHour(10) {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        // Stored as a restore would leave it: no alarm armed for it yet.
        val schedule = Schedule("s1", "Study", 0, "", 840, 900, 0, 127, emptySet(), true)
        // The JSON goes straight into the prefs key, not through a BlockStore save, so the alarm
        // checked below is one the launch armed.
        BlockStore.prefs.edit().putString("schedules", BlockStore.schedulesToJson(listOf(schedule))).commit()
        val screen = startApp()
        // 840 minutes is 14:00, four hours after the 10:00 that atHour sets, so the expected
        // trigger is today's 14:00 in that zone as epoch ms; some scheduled alarm must match it
        // exactly.
        val at = LocalDate.now().atTime(14, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.any { it.triggerAtTime == at })
        screen.dispose()
    }

    @Test
    fun aNewTasksStartPickedOnItsDialIsSaved() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        screen.tap("Add")
        screen.type("Read")
        // Unflipped, a new task keeps remindMin -1, as HomeTabTest's Stretch does; flipped, the
        // reminder follows the start picked below.
        screen.flipSwitch()
        screen.tap("Start time")
        screen.setDial(840f)
        settle()
        screen.tap("OK")
        screen.sees("2:00 PM")
        screen.tap("Add task")
        assertEquals(listOf(840, 840), BlockStore.getTasks().single().let { listOf(it.winFrom, it.remindMin) })
        screen.dispose()
    }

    @Test
    fun theHomeCountsASchedulesWindowOnceItOpens() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        // 601–660 is 10:01–11:00, one minute past the launch time, so the count must not include
        // it yet.
        BlockStore.saveSchedules(listOf(Schedule("s1", "Study", 0, "", 601, 660, 0, 127, emptySet(), true)))
        val screen = startApp()
        assertFalse(screen.texts().contains("0/1"))
        // Past its 10:01 opening on the clock, the tasks' count takes the running window at the ticker's next 30 s.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        // The ticker's delay runs on the real clock: its first tick comes 30 s after the home opened (a minute at most).
        Thread.sleep(28_000)
        // Each waitFor polls 20 times 250 ms apart, about 5 s, so seven tries add about 35 s for
        // the tick; a hit returns from atHour's block after disposing the screen.
        repeat(7) { if (runCatching { screen.waitFor("0/1") }.isSuccess) return@atHour screen.dispose() }
        screen.sees("0/1")
        screen.dispose()
    }

    @Test
    fun aRingingTasksCardStopsTheRing() {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        BlockStore.prefs.edit().putBoolean("long_task_alarm", true)
            .putLong("task_alarm_start", System.currentTimeMillis() - 10 * 60_000L).putString("task_alarm_names", "Stretch").commit()
        val screen = startApp()
        screen.sees("Task alarm ringing")
        // Drains the services started during launch, so the one read after Stop is the one the tap
        // started.
        while (shadowOf(app).nextStartedService != null) Unit
        screen.tap("Stop")
        assertEquals("stop_task", shadowOf(app).nextStartedService?.action)
        screen.dispose()
    }

    @Test
    fun theHomeListsTheBlockedAppsAndItsEditOpensTheFocusTab() {
        openFreshStore(RuntimeEnvironment.getApplication())
        installApps("com.instagram.android" to "Instagram")
        BlockStore.setBlockedApps(setOf("com.instagram.android"))
        BlockStore.prefs.edit().putLong("plan_activated_ms", System.currentTimeMillis()).commit()
        val screen = startApp()
        screen.sees("Blocked apps")
        screen.sees("Instagram")
        screen.tap("Edit")
        // Tab nodes whose text is Focus; exactly one must exist and be selected, so Edit switched
        // tabs.
        val focus = screen.nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Role) == Role.Tab && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Focus" } == true }
        assertEquals(listOf(true), focus.map { it.config.getOrNull(SemanticsProperties.Selected) })
        screen.dispose()
    }
}
