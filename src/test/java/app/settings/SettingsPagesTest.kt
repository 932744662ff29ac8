/*
 * Opens the app from its start, goes to the settings tab and one row's page, then taps controls
 * and checks the page's text or BlockStore's values. Any store state a test needs is written into
 * BlockStore.prefs with commit before the screen starts, so the page reads it as it opens.
 * openFreshStore in init gives each test an empty store. Every test sets screen, through open or
 * directly, before dispose runs.
 */
package app.settings

import android.content.ComponentName
import android.os.Bundle
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.settle
import app.ui3.startApp
import com.elbetia.app.service.ReelsService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import widget.formatDuration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings pages' own controls (plan, reels counter, help, menu), from the app's start through the settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    /**
     * lateinit because several tests write the store before the screen starts; dispose would throw
     * if a test never set it.
     */
    private lateinit var screen: ScreenHost

    init {
        openFreshStore(RuntimeEnvironment.getApplication())
    }

    /** The app from its start, on the settings page that [row] opens. */
    private fun open(row: String) {
        screen = startApp()
        screen.tab("Settings")
        screen.tap(row)
    }

    private fun tap(text: String) = screen.tap(text)

    @After
    fun dispose() = screen.dispose()

    @Test
    fun aPlanPastItsFirstWeekEndsAfterItsConfirm() {
        // Eight days back puts the plan past its first week.
        BlockStore.prefs.edit().putLong("plan_activated_ms", System.currentTimeMillis() - 8 * 86_400_000L).commit()
        open("Plan")
        tap("End plan")
        tap("End it")
        assertFalse(BlockStore.isPlanActivated())
    }

    @Test
    fun thePlanEstimatesTheDailyUseFromTheHistory() {
        // Two days before today with 90 and 120 minutes, today none yet: 210 minutes over three days.
        val history = JSONObject()
        // dayString(-2) and dayString(-1) key the two past days, and today has no entry: 210
        // minutes over three days is 70 a day, shown as 1 h 10 m.
        listOf(-2 to 90L, -1 to 120L).forEach { (day, min) ->
            history.put(BlockStore.dayString(day), JSONObject().put("status", "").put("total", min * 60_000L).put("limit", 0L))
        }
        BlockStore.prefs.edit().putString("history", history.toString()).commit()
        open("Plan")
        screen.sees("Your use so far: about 1 h 10 m a day")
    }

    @Test
    fun theDailyLimitIsPickedOnItsDial() {
        open("Plan")
        tap("Daily limit")
        tap("90m")
        // The dial's pick is stored only on OK; the next test cancels the same pick.
        tap("OK")
        assertEquals(90, BlockStore.getLimitMinutes())
    }

    @Test
    fun theDailyLimitsDialCancelledLeavesTheLimit() {
        val before = BlockStore.getLimitMinutes()
        open("Plan")
        tap("Daily limit")
        tap("90m")
        tap("Cancel")
        assertEquals(before, BlockStore.getLimitMinutes())
        // Cancel closes the dial, so its 90m option is gone from the screen.
        assertFalse("90m" in screen.texts())
    }

    @Test
    fun aSplitPickedWhileThePlanRunsWaitsForTheNextDay() {
        // Activated now, so the plan is running today.
        BlockStore.prefs.edit().putLong("plan_activated_ms", System.currentTimeMillis()).commit()
        open("Plan")
        tap("A share of the limit for each app")
        // Today's split stays; the note names the pick, which holds from the next day.
        assertFalse(BlockStore.isPlanSplitActive())
        screen.sees("While the plan runs, a change starts the next day. Picked: A share of the limit for each app")
    }

    @Test
    fun theReelsPageNamesTheBlockedApps() {
        // Five comma-separated packages: the page names the first three and counts the other two.
        BlockStore.prefs.edit().putString("blocked", "com.a,com.b,com.c,com.d,com.e").commit()
        open("Reels counter")
        screen.sees("5 blocked apps")
        screen.sees("com.a, com.b, com.c and 2 more")
    }

    @Test
    fun aHelpQuestionOpensItsAnswer() {
        open("Help")
        val answer = "Yes, unless it is strict: a strict session can't be paused, and stopping it takes a minute's wait."
        // The answer stays hidden until its question is tapped.
        assertFalse(answer in screen.texts())
        tap("Can I pause a focus session?")
        screen.sees(answer)
    }

    @Test
    fun theMenuHeadersProfileButtonOpensTheProfilePage() {
        screen = startApp()
        screen.tab("Settings")
        // The header's button carries Profile only as its content description, so it is found by
        // that and not by text. Appearance gone shows the menu has left the screen.
        screen.click(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Profile") })
        screen.sees("Profile")
        assertFalse("Appearance" in screen.texts())
    }

    @Test
    fun theCountersSetupStepsGoOnceItsAccessIsGranted() {
        open("Reels counter")
        screen.sees("Tap Elbetia.")
        // Granted in Android's accessibility settings, then back in the app.
        val app = RuntimeEnvironment.getApplication()
        // Marks the reels service as enabled in secure settings. Pause and resume then replay a
        // return to the app, and settle lets the page recompose.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ReelsService::class.java).flattenToString())
        screen.controller.pause().resume()
        settle()
        assertFalse("Tap Elbetia." in screen.texts())
        screen.sees("Counted by the reels counter")
    }

    @Test
    fun theCountersSetUpOpensTheAccessibilitySettingsAndLogsTheGuideStep() {
        // Firebase's start-up provider makes the default app, as on a phone.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        open("Reels counter")
        tap("Set up")
        val app = RuntimeEnvironment.getApplication()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The analytics server's events, as its stand-in keeps them.
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }
            .get(FirebaseAnalytics.getInstance(app)) as List<*>
        val last = events.last() as Bundle
        assertEquals(listOf("reels_access", "guide"), listOf(last.getString("_name"), last.getString("step")))
    }

    @Test
    fun inAllowListModeTheReelsPageCountsTheExceptions() {
        // With whitelist_mode on, the page counts the two allowed packages.
        BlockStore.prefs.edit().putBoolean("whitelist_mode", true).putString("allowed", "com.a,com.b").commit()
        open("Reels counter")
        screen.sees("2 apps are exceptions")
    }

    @Test
    fun aRunningPlanShowsTodaysLimitAndTheDaysItHasLeft() {
        BlockStore.prefs.edit().putLong("plan_activated_ms", System.currentTimeMillis()).commit()
        open("Plan")
        // The expected texts are built from the store's own values, so the test holds for whatever
        // limit and day count a plan started now has; a single day is written without the plural.
        screen.sees("Today's limit: " + formatDuration(BlockStore.getGoalMinutesToday() * 60_000L))
        val days = BlockStore.getPlanDaysLeft()
        screen.sees(if (days == 1) "1 plan day left" else "$days plan days left")
    }

    @Test
    fun theMenusProfileRowOpensTheProfilePage() {
        open("Profile")
        // The profile page's Save button shows it opened, and the menu's Appearance row is gone.
        screen.sees("Save")
        assertFalse("Appearance" in screen.texts())
    }

    @Test
    fun theReelsBreaksLengthIsPickedOnTheCounterPage() {
        // rb_on is written before the screen starts, since the pages read it as they open.
        BlockStore.prefs.edit().putBoolean("rb_on", true).commit()
        // The menu's row opens the reels page, whose row opens the counter's.
        open("Reels counter")
        tap("Reels counter")
        tap("Break length")
        tap("10 min")
        assertEquals(10, BlockStore.getRbMin())
        // The stored 10 minutes shows on the page as 10 m.
        screen.sees("10 m")
    }

    @Test
    fun aDocumentOpenedFromHelpGoesBackToHelp() {
        // No browser on this device: the row opens the app's copy of the terms.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        open("Help")
        tap("Terms of use")
        // Back is found by its content description. Questions and answers showing means it
        // returned to the help page, not the menu.
        screen.click(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Back") })
        screen.sees("Questions and answers")
    }
}
