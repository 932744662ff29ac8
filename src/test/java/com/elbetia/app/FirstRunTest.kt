/*
 * Walks a fresh install through its first run: the login screen, the setup questions a guest
 * answers, and a Google sign-in. Before each test a fresh store is opened, and MainActivity is
 * started through launch. Every ScreenHost is kept so the cleanup after the test can dispose of it
 * and forget the fake Google account. The guest's answers are then checked in BlockStore: the
 * stored answers, the coach, the blocked apps, the schedules and the seeded tasks.
 */
package com.elbetia.app

import app.account.sync.forgetGoogleAccount
import app.account.sync.googleAccount
import app.account.sync.loopUntil
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every host that start opens, so finish can dispose of each one after the test.
     */
    private val started = mutableListOf<ScreenHost>()

    @Before
    fun freshInstall() = openFreshStore(app)

    @After
    fun finish() {
        started.forEach { it.dispose() }
        // Drops the account that googleAccount set, so no later test finds it.
        forgetGoogleAccount()
    }

    private fun start() = ScreenHost(launch()).also { started += it }

    @Test
    fun theTermsLinkOpensTheAppsCopyWhereNothingOpensItsPage() {
        // No browser on this device: the link's page can't open, so the login shows the app's own copy.
        shadowOf(app).checkActivities(true)
        val login = start()
        val consent = login.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains("Terms of use") } == true }
        // Clicks only the consent text's first child node, not the whole text.
        login.click(consent.children.take(1))
        login.sees(app.getString(R.string.legal_terms_body))
        login.tapDescribed("Back")
        login.sees("Continue with Google")
    }

    @Test
    fun aGuestAnswersTheQuestionsAndLandsOnTheMainScreen() {
        val main = start()
        main.tap("Continue as guest")
        assertTrue(BlockStore.prefs.getBoolean("guest", false))
        listOf("Late nights on my phone", "Next", "Next", "Instagram", "Next", "Next", "No way out").forEach(main::tap)
        assertTrue("You can go stricter still with Commitment mode in Settings." in main.texts())
        listOf("Next", "Bestie", "Next", "Fajr", "Next").forEach(main::tap)
        // No name given: the last page greets a friend, and no name is stored.
        main.tap("Next")
        assertTrue("You're all set, friend!" in main.texts())
        main.tap("Next")

        assertEquals("Home", main.selectedTab())
        // Answers are stored as strings under onb2_ plus the question's index.
        assertEquals("1", BlockStore.prefs.getString("onb2_0", null))
        assertEquals("2", BlockStore.prefs.getString("onb2_4", null))
        assertEquals(2, BlockStore.prefs.getInt("coach", -1))
        assertEquals("", BlockStore.getUserName())
        assertEquals(setOf("com.instagram.android"), BlockStore.getAppSet("blocked"))
        val schedules = BlockStore.getSchedules()
        // 23 * 60 is a schedule starting at 23:00 that covers the app picked as blocked.
        assertTrue(schedules.any { it.category == 3 && it.startMin == 23 * 60 && it.apps == setOf("com.instagram.android") })
        val fajr = schedules.single { it.group == "namaz" }
        // 300 to 345 minutes is 05:00 to 05:45.
        assertEquals(listOf("Fajr", 300, 345), listOf(fajr.name, fajr.startMin, fajr.endMin))
        // The first run seeds the day's default tasks (TaskSeeder): the workout reminded at 9:00 for its hour.
        val tasks = BlockStore.getTasks()
        assertEquals(setOf("Morning workout", "Plan the day", "Deep work", "Read a book", "Wind down"), tasks.map { it.name }.toSet())
        // The workout's reminder and window start at 540 (9:00), and the window ends at 600
        // (10:00).
        assertEquals(listOf(540, 540, 600), tasks.single { it.name == "Morning workout" }.let { listOf(it.remindMin, it.winFrom, it.winTo) })

        // The next start goes straight to the main screen.
        assertEquals("Home", start().selectedTab())
    }

    @Test
    fun thePrayerStepsTilePicksEveryPrayer() {
        val main = start()
        main.tap("Continue as guest")
        listOf("Late nights on my phone", "Next", "Next", "Instagram", "Next", "Next", "No way out", "Next", "Bestie", "Next",
            "Pick all five prayers").forEach(main::tap)
        assertTrue("All five prayers picked" in main.texts())
        listOf("Next", "Next", "Next").forEach(main::tap)
        // Every pick is saved in the namaz group, in prayer order.
        assertEquals(listOf("Fajr", "Zuhr", "Asr", "Maghrib", "Isha"), BlockStore.getSchedules().filter { it.group == "namaz" }.map { it.name })
    }

    @Test
    fun aGuestWhoKeepsEveryAppOpenEndsWithNoAppBlocked() {
        // Blocked before the run, so the empty set checked below shows that the answers replace
        // this set rather than add to it.
        BlockStore.setBlockedApps(setOf("org.notes"))
        val main = start()
        main.tap("Continue as guest")
        listOf("Late nights on my phone", "Next", "Next", "Instagram").forEach(main::tap)
        // Back a question and on again (SettingsListContent's page keyed on the step), then Instagram off and None on.
        main.tapDescribed("Back")
        main.tap("Next")
        listOf("Instagram", "None of them", "Next", "Next", "Next", "Next", "Next", "Next").forEach(main::tap)
        assertTrue("You're all set, friend!" in main.texts())
        main.tap("Next")

        assertEquals("Home", main.selectedTab())
        // The "None of them" answer is stored as "5".
        assertEquals("5", BlockStore.prefs.getString("onb2_2", null))
        assertEquals(emptySet<String>(), BlockStore.getAppSet("blocked"))
    }

    @Test
    fun googleSignInEndsTheLoginWithTheAccountsFirstName() {
        googleAccount("ada@example.com", "Ada Lovelace")
        val main = start()
        main.tap("Continue with Google")
        // Sign-in finishes off the main thread, so the test waits for login_done and then settles
        // the screen.
        loopUntil { BlockStore.prefs.getBoolean("login_done", false) }
        settle()
        assertFalse(BlockStore.prefs.getBoolean("guest", true))
        // The first name is the first word of "Ada Lovelace".
        assertEquals("Ada", BlockStore.getUserName())
        // A signed-in user goes on to the setup questions.
        assertTrue("What brings you here?" in main.texts())
    }
}
