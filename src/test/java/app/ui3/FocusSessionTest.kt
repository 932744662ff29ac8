/*
 * Runs focus-session flows on the app's Focus tab against a freshly opened BlockStore: picking
 * blocked apps, timed sessions that pause and resume, strict stops, custom lengths on the dial,
 * plan activation and the drawn ring. Time moves through Robolectric's shadow clocks, and each
 * test checks both the screen's text and what the store holds.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.provider.Settings
import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FocusSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by focusTab or directly by a test; a test that never sets it fails in dispose with
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ScreenHost

    init {
        // JUnit builds a new instance for each test, so every test starts from a fresh store.
        openFreshStore(app)
        // One boot throughout: the session's time is read on the elapsed clock.
        Settings.Global.putInt(app.contentResolver, "boot_count", 1)
    }

    /** The app from its start, on its focus tab. */
    private fun focusTab() {
        screen = startApp()
        screen.tab("Focus")
    }

    private fun sees(text: String) = screen.sees(text)

    private fun tap(text: String) = screen.tap(text)

    @After
    fun dispose() = screen.dispose()

    @Test
    fun twoPickedAppsAreBlockedByAThirtyMinuteSessionThatPausesKeepingItsTimeAndEnds() {
        installApps("com.reddit.frontpage" to "Reddit", "com.twitter.android" to "X")
        focusTab()
        tap("Blocked apps")
        tap("Reddit")
        tap("X")
        tap("Done")
        assertTrue(BlockStore.getAppSet("blocked").containsAll(listOf("com.reddit.frontpage", "com.twitter.android")))

        tap("30 m")
        tap("Start")
        assertEquals(30 * 60_000L, BlockStore.getFocusDurationMs())
        sees("29 m")
        sees("Reddit, X")
        sees("Pause")

        // After 10 of 30 minutes, about 20 remain. The pause must store exactly the time left read
        // just before the tap, and the label shows 19 m.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        val left = BlockStore.getFocusLeftMs(app)
        tap("Pause")
        assertEquals(left, BlockStore.getFocusPausedMs())
        sees("19 m")
        sees("Paused")

        // The 5 paused minutes don't count: on resume the duration restarts at the time left at
        // the pause, so the label still reads 19 m.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        tap("Resume")
        assertEquals(left, BlockStore.getFocusDurationMs())
        sees("19 m")

        tap("End")
        // Ending drops the time left to zero, and the tab returns to its Start button.
        assertEquals(0L, BlockStore.getFocusLeftMs(app))
        sees("Start")
    }

    @Test
    fun aRunningSessionsRingIsADiscInsideItsTrack() {
        focusTab()
        tap("30 m")
        tap("Start")
        val view = screen.controller.get().window.decorView
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        // The page is drawn as a frame draws it; the tab bar's vector icons after it can't make their cache bitmaps
        // under Robolectric's graphics, so the draw stops there.
        runCatching { view.draw(canvas) }
        val drawn = shadowOf(canvas)
        // Drawn circles are recorded in px, so each dp size is scaled by the density before the
        // exact comparison.
        val dp = view.resources.displayMetrics.density
        // The 224 dp ring's disc: inside its 8 dp track, filled.
        assertTrue((0 until drawn.circlePaintHistoryCount).map { drawn.getDrawnCircle(it) }.any {
            // 112 dp is the ring's centre, half of 224 dp. 108 dp is the disc's radius, 4 dp less,
            // which is half the 8 dp track, so the disc ends midway into the track.
            it.paint.style == Paint.Style.FILL && it.centerX == 112 * dp && it.centerY == 112 * dp && it.radius == 108 * dp
        })
    }

    @Test
    fun underCommitmentABlockedAppCantBeUnticked() {
        installApps("com.reddit.frontpage" to "Reddit")
        BlockStore.setBlockedApps(setOf("com.reddit.frontpage"))
        BlockStore.edit({ it.putBoolean("commitment", true) }, true)
        focusTab()
        tap("Blocked apps")
        // Without commitment this tap would untick Reddit; the stored set is checked after Done,
        // not the picker's ticks.
        tap("Reddit")
        tap("Done")
        assertTrue("com.reddit.frontpage" in BlockStore.getAppSet("blocked"))
    }

    @Test
    fun aStrictSessionStopsOnlyAfterAMinutesWait() {
        focusTab()
        tap("Strict sessions")
        assertTrue(BlockStore.isFocusStrict())
        tap("Start")
        tap("Stop session")
        tap("Wait 60 s")
        assertTrue(BlockStore.getFocusLeftMs(app) > 0L)
        // Advances the main looper's clock by 61 s, one second past the 60 s wait, and runs
        // whatever became due, so the countdown finishes without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        screen.waitFor("Stop now")
        tap("Stop now")
        assertEquals(0L, BlockStore.getFocusLeftMs(app))
    }

    @Test
    fun aSessionOfZeroMinutesStartsAsOneMinute() {
        // A stored length of 0 minutes must still start a session of 60,000 ms, one minute.
        BlockStore.setDurationMinutes(0)
        focusTab()
        tap("Start")
        assertEquals(60_000L, BlockStore.getFocusDurationMs())
    }

    @Test
    fun aSessionThatEndedShowsItsLengthUntilSeen() {
        focusTab()
        tap("15 m")
        tap("Start")
        // Its 15 minutes over on the elapsed clock, and on the wall clock it started 16 minutes ago.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16))
        BlockStore.prefs.edit().putLong("s_wall", System.currentTimeMillis() - 16 * 60_000L).commit()
        screen.tab("Home")
        screen.tab("Focus")
        sees("You focused for 15 m")
        tap("Got it")
        // Got it clears the just-ended record to 0 and removes the message.
        assertEquals(0L, BlockStore.getJustEndedFocusMs(app))
        assertTrue(screen.texts().none { it.startsWith("You focused for") })
    }

    @Test
    fun aCustomSessionLengthIsPickedOnItsDial() {
        focusTab()
        tap("Custom")
        screen.setDial(45f)
        settle()
        tap("OK")
        assertEquals(45, BlockStore.getFocusMin())
    }

    @Test
    fun aLongSessionIsSetOnTheCustomDialByItsPresetTile() {
        focusTab()
        tap("Custom")
        // The 2 h tile sets the dial to 120, and the focus length is stored in minutes.
        tap("2 h")
        tap("OK")
        assertEquals(120, BlockStore.getFocusMin())
    }

    @Test
    fun anActivatedPlanWithPerAppLimitsShowsItsDaysLeft() {
        // The limit split per app before the plan runs (applied at once), then the plan started by picking a pace.
        screen = startApp()
        screen.tab("Settings")
        tap("Plan")
        tap("A share of the limit for each app")
        tap("10 min less each day")
        // The pace picked is stored as the plan speed, 10 minutes per day.
        assertEquals(10, BlockStore.getPlanSpeed())
        screen.tab("Focus")
        sees("7 plan days left")
        assertTrue(BlockStore.isPlanSplitActive())
        // While the plan runs, another pick waits for the next day: today's split stays.
        screen.tab("Settings")
        tap("Plan")
        tap("One limit for all blocked apps")
        assertTrue(BlockStore.isPlanSplitActive())
    }

    @Test
    fun aRunningSessionTellsItsFocusMinutesForItsApps() {
        installApps("com.reddit.frontpage" to "Reddit", "com.twitter.android" to "X")
        BlockStore.setBlockedApps(setOf("com.reddit.frontpage", "com.twitter.android"))
        // Earlier focus today is the session's baseline, not its minutes.
        BlockStore.addFocusSpent(20 * 60_000L)
        focusTab()
        tap("30 m")
        tap("Start")
        // It reads 30 min, not 50: the 20 minutes added before the start are left out of the
        // session's line.
        sees("30 min of focus for 2 apps")
    }

    @Test
    fun theStartButtonsLabelDimsWhileItHasTheFocus() {
        focusTab()
        val plain = screen.colorOf("Start")
        val start = screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Start" } == true }
        // Walks up from the Start text node through its parents to the first one that offers
        // RequestFocus. The sequence ends at the root, whose parent is null, and first throws if
        // no ancestor can take focus.
        generateSequence(start) { it.parent }.first { SemanticsActions.RequestFocus in it.config }.config[SemanticsActions.RequestFocus].action!!.invoke()
        screen.idle()
        // copy(alpha = 0.7f) keeps the colour's RGB and replaces only its alpha, so the focused
        // label must be the plain colour at 70% opacity.
        assertEquals(plain.copy(alpha = 0.7f), screen.colorOf("Start"))
    }
}
