package app.ui3

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.SelectedItem
import app.prefs.SettingWriter
import app.limit.FlagHandler
import androidx.compose.foundation.layout.Column
import app.prefs.openFreshStore
import app.theme.colors.AppColorsKey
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
    private lateinit var screen: ScreenHost

    init {
        openFreshStore(app)
        // One boot throughout: the session's time is read on the elapsed clock.
        Settings.Global.putInt(app.contentResolver, "boot_count", 1)
    }

    /** Apps on the device, each with a launcher entry, as ShadowPackageManager reports them. */
    private fun installApps(vararg apps: Pair<String, String>) = apps.forEach { (pkg, label) ->
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { nonLocalizedLabel = label; activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } })
    }

    /** The focus tab with the installed apps, and the app picker sheet it opens, as the tab host wires them. */
    private fun focusTab() {
        screen = ScreenHost {
            val apps by produceState(emptyList<AppInfo>(), producer = ExcludedAppsCollector(app))
            val picking = remember { mutableStateOf<SelectedItem?>(null) }
            SleepTimerScreens.showTimerScreen({ BlockStore.getElapsedFocusMs(app) }, true, apps, {}) {
                picking.value = SelectedItem(if (it) "allowed" else "blocked")
            }
            if (picking.value != null) {
                AnimatedSheetContent(true, remember { mutableStateOf(1) }, AppColorsKey.current, remember { mutableFloatStateOf(0f) }, picking,
                    remember { mutableStateOf(true) }, apps, { picking.value = null }, { picking.value = null }, {})()
            }
        }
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

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        val left = BlockStore.getElapsedFocusMs(app)
        tap("Pause")
        assertEquals(left, BlockStore.getFocusPausedMs())
        sees("19 m")
        sees("Paused")

        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        tap("Resume")
        assertEquals(left, BlockStore.getFocusDurationMs())
        sees("19 m")

        tap("End")
        assertEquals(0L, BlockStore.getElapsedFocusMs(app))
        sees("Start")
    }

    @Test
    fun underCommitmentABlockedAppCantBeUnticked() {
        installApps("com.reddit.frontpage" to "Reddit")
        BlockStore.setBlockedApps(setOf("com.reddit.frontpage"))
        BlockStore.edit({ it.putBoolean("commitment", true) }, true)
        focusTab()
        tap("Blocked apps")
        tap("Reddit")
        tap("Done")
        assertTrue("com.reddit.frontpage" in BlockStore.getAppSet("blocked"))
    }

    @Test
    fun aStrictSessionStopsOnlyAfterAMinutesWait() {
        BlockStore.edit({ it.putBoolean("focus_strict", true) }, true)
        focusTab()
        tap("Start")
        tap("Stop session")
        tap("Wait 60 s")
        assertTrue(BlockStore.getElapsedFocusMs(app) > 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        screen.waitFor("Stop now")
        tap("Stop now")
        assertEquals(0L, BlockStore.getElapsedFocusMs(app))
    }

    @Test
    fun aSessionOfZeroMinutesStartsAsOneMinute() {
        BlockStore.setDurationMinutes(0)
        focusTab()
        tap("Start")
        assertEquals(60_000L, BlockStore.getFocusDurationMs())
    }

    @Test
    fun anActivatedPlanWithPerAppLimitsShowsItsDaysLeftAndItsDay() {
        // The plan as its settings page activates it, with the daily limit split per app.
        BlockStore.edit(SettingWriter(10, 6), true)
        BlockStore.edit(FlagHandler(2, true), true)
        screen = ScreenHost {
            SleepTimerScreens.showTimerScreen({ 0L }, true, emptyList(), {}, {})
            Column { GlassCardContent(AppColorsKey.current, 30 * 60_000L, 30 * 60_000L, 60 * 60_000L)(this) }
        }
        sees("7 plan days left")
        sees("Day 1")
        assertTrue(BlockStore.isPlanSplitActive())
    }
}
