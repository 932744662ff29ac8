package app.stats

import android.app.usage.UsageEvents
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.settle
import app.ui3.startApp
import app.ui3.usageEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeekStatsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val apps = mapOf("com.instagram.android" to "Instagram", "com.whatsapp" to "WhatsApp", "com.google.android.youtube" to "YouTube")
    private lateinit var screen: ScreenHost
    // Each test runs at 12:00 on the clock (atHour), so today's usage, from 06:00 when the day starts, is all in the past.

    init {
        openFreshStore(app)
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
    fun statsTabShowsEachDayTheTopAppAndTheTimeLeftToday() = atHour(12) {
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
    fun monthViewListsEachAppsTotalAndItsAveragePerDay() = atHour(12) {
        installApps(*apps.toList().toTypedArray())
        used(mapOf(-3 to listOf("com.instagram.android" to 40), -1 to listOf("com.google.android.youtube" to 30), 0 to listOf("com.instagram.android" to 20)))
        screen = startApp()
        screen.tab("Stats")
        screen.waitFor("Show 30 days")
        screen.tap("Show 30 days")
        screen.waitFor("30 m \u00b7 1 m/day")
        // The 30 days shown: Instagram's hour is 2 minutes a day, YouTube's half hour 1 minute (whole minutes, rounded down).
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Apps over 30 days", "1 h \u00b7 2 m/day", "30 m \u00b7 1 m/day")))
        val list = texts.drop(texts.indexOf("Apps over 30 days"))
        assertTrue(list.indexOf("Instagram") in 0 until list.indexOf("YouTube"))
    }

    @Test
    fun theSchedulesCardShowsTheGymsWindowAndTheLongestSchedulesDays() = atHour(12) {
        BlockStore.saveSchedules(listOf(Schedule("g", "Gym", 3, "", 1080, 1140, 0, 127, emptySet(), true),
            Schedule("s", "Study", 3, "", 540, 720, 0, 31, emptySet(), true)))
        screen = startApp()
        screen.tab("Stats")
        // The gym's window; the longest schedule's start, then its window and days; no session yet today.
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Most weeks", "6:00 PM\u20137:00 PM", "Favorite time", "9:00 AM",
            "Busiest schedule", "9:00 AM\u201312:00 PM \u00b7 Mon\u2013Fri", "Sessions", "Not yet")))
    }

    @Test
    fun schedulesTabListsTheAppsLeftUnblockedAndItsPickOpensTheSessionTabWithTheBlockedOnes() = atHour(12) {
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

    @Test
    fun statsTabReportsTheWeekUntilHidden() = atHour(12) {
        installApps(*apps.toList().toTypedArray())
        BlockStore.setBlockedApps(setOf("com.instagram.android", "com.google.android.youtube"))
        BlockStore.prefs.edit().putBoolean("limit_enabled", true).putInt("goal_min", 120).apply()
        used(mapOf(
            -3 to listOf("com.instagram.android" to 30, "com.google.android.youtube" to 20),
            -1 to listOf("com.google.android.youtube" to 45),
            0 to listOf("com.whatsapp" to 25, "com.instagram.android" to 15),
        ))
        screen = startApp()
        screen.tab("Stats")
        // Today's 15 m of blocked apps is the least of the days used; YouTube's 65 m is the most of any app. Only
        // today has a limit on record (the days before the fresh install have none): 2 h, 1 h 45 m of it saved.
        screen.waitFor("Best day: ${BlockStore.formatDay(0, "EEE, d MMM")}")
        assertTrue(screen.texts().containsAll(listOf("Your week", "Saved 1 h 45 m", "1 of 1 days under your limit", "Most used: YouTube")))
        // It follows the weekly summary's switch, then hides on its own button.
        BlockStore.edit({ it.putBoolean("weekly_on", false) }, true)
        settle()
        assertTrue("Your week" !in screen.texts())
        BlockStore.edit({ it.putBoolean("weekly_on", true) }, true)
        settle()
        assertTrue("Your week" in screen.texts())
        screen.tap("Hide")
        assertTrue("Your week" !in screen.texts())
    }
}
