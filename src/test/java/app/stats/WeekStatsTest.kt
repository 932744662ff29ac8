package app.stats

import android.app.usage.UsageEvents
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.startApp
import app.ui3.usageEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeekStatsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val apps = mapOf("com.instagram.android" to "Instagram", "com.whatsapp" to "WhatsApp", "com.google.android.youtube" to "YouTube")
    private lateinit var screen: ScreenHost

    init {
        openFreshStore(app)
        // Today's apps need room after 06:00, when the day starts.
        if (System.currentTimeMillis() - BlockStore.dayStartMs(0) < 2 * 3600_000L) ShadowSystemClock.advanceBy(Duration.ofHours(2))
    }

    @After
    fun dispose() = screen.dispose()

    /** Usage access granted, and [usage] (day offset to app to minutes in front) reported as the device reports it. */
    private fun used(usage: Map<Int, List<Pair<String, Int>>>) {
        grantUsageAccess()
        usage.forEach { (offset, list) ->
            var at = BlockStore.dayStartMs(offset) + 60_000L
            list.forEach { (pkg, minutes) ->
                usageEvent(pkg, at)
                at += minutes * 60_000L
                usageEvent(pkg, at, UsageEvents.Event.ACTIVITY_PAUSED)
            }
        }
    }

    /** The week's bars (the tab bar's tabs carry no description). */
    private fun bars() = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab && SemanticsProperties.ContentDescription in it.config }

    private fun shownApps() = screen.texts().filter { it in apps.values }

    @Test
    fun statsTabShowsEachDayTheTopAppAndTheTimeLeftToday() {
        installApps(*apps.toList().toTypedArray())
        BlockStore.prefs.edit().putBoolean("limit_enabled", true).putInt("goal_min", 120).apply()
        // Minutes each app was in front on the days before today; day -2 has none.
        val usage = mapOf(
            -3 to listOf("com.instagram.android" to 30, "com.google.android.youtube" to 20, "com.whatsapp" to 10),
            -1 to listOf("com.google.android.youtube" to 45, "com.instagram.android" to 5),
            0 to listOf("com.whatsapp" to 25, "com.instagram.android" to 15, "com.google.android.youtube" to 5),
        )
        used(usage)
        screen = startApp()
        screen.tab("Stats")
        // The main screen loads the week off the main thread.
        screen.waitFor("1 h 15 m left of 2 h today")
        screen.sees("Daily limit of the blocked apps")

        // The last week's bars, oldest first, each read as its day and total; the empty day has a bar of 0 m.
        val week = (-6..0).map { d -> "${BlockStore.formatDay(d, "EEE")}: ${usage[d].orEmpty().sumOf { it.second }.let { if (it >= 60) "${it / 60} h" else "$it m" }}" }
        assertEquals(week, bars().map { it.config[SemanticsProperties.ContentDescription].single() })
        // Today is chosen first: its total, its apps by time (the top one first), and the time left under the 2 h limit.
        assertTrue(screen.texts().containsAll(listOf("Today", "45 m")))
        assertEquals(listOf("WhatsApp", "Instagram", "YouTube"), shownApps())

        // A bar chooses its day: three days ago YouTube came second; two days ago nothing was used.
        screen.click(listOf(bars()[3]))
        assertTrue(BlockStore.formatDay(-3, "EEEE, d MMM") in screen.texts())
        assertEquals(listOf("Instagram", "YouTube", "WhatsApp"), shownApps())
        screen.click(listOf(bars()[4]))
        assertTrue(screen.texts().containsAll(listOf("0 m", "No usage recorded")))
        assertEquals(emptyList<String>(), shownApps())
    }

    @Test
    fun schedulesTabListsTheAppsLeftUnblockedAndItsPickOpensTheSessionTabWithTheBlockedOnes() {
        installApps("com.instagram.android" to "Instagram", "org.notes" to "Notes")
        BlockStore.setBlockedApps(setOf("com.instagram.android"))
        used(mapOf(0 to listOf("com.instagram.android" to 45)))
        screen = startApp()
        screen.tab("Focus")
        screen.tap("Start")
        screen.tab("Schedules")
        assertTrue("Notes" in screen.texts() && "Instagram" !in screen.texts())

        screen.tap("Choose apps to block")
        val session = screen.texts()
        // The session tab, and over it the app picker on the block list (PickerState), where the unblocked Notes is offered.
        assertTrue(session.containsAll(listOf("Session", "A focus session is running", "45 m of 2 h used today", "Instagram", "Choose apps", "Notes")))
    }
}
