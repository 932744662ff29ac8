/*
 * Checks two things about the main screen. A tab left and picked again starts without the editor
 * it had open. UsageSyncJob fills in the blocked app's use and limit before the first usage
 * snapshot. The second test runs the job directly with its own state holders rather than through
 * the screen, using usage events fixed at noon.
 */
package com.elbetia.app

import android.app.usage.UsageEvents
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.limit.UsageState
import app.limit.UsageSyncJob
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.startApp
import app.ui3.usageEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() = openFreshStore(app)

    @Test
    fun aTabLeftFromTheBarOpensAfreshWhenPickedAgain() {
        val screen = startApp()
        // The editor is closed on a fresh start, so the tap below is what opens it.
        assertFalse("Add task" in screen.texts())
        screen.tap("Add")
        assertTrue("Add task" in screen.texts())
        // Away to the stats and back: the home tab's open editor was dropped with the tab's saved state.
        screen.tab("Stats")
        screen.tab("Home")
        assertEquals("Home", screen.selectedTab())
        assertFalse("Add task" in screen.texts())
        screen.dispose()
    }

    @Test
    fun untilTheFirstSnapshotTheTabsReadTheBlockedAppsUseAndTheirLimit() = atHour(12) {
        val pkg = "com.instagram.android"
        installApps(pkg to "Instagram")
        BlockStore.prefs.edit().putLong("plan_activated_ms", 0L).putBoolean("limit_enabled", true).putInt("goal_min", 45)
            .putString("blocked", pkg).commit()
        grantUsageAccess()
        val now = System.currentTimeMillis()
        usageEvent(pkg, now - 25 * 60_000L)
        usageEvent(pkg, now - 1_000L, UsageEvents.Event.ACTIVITY_PAUSED)
        // The main screen's first load: the quick read (the override the tabs show until live), then the snapshot.
        val used = mutableStateOf(-1L)
        val limit = mutableStateOf(-1L)
        val live = mutableStateOf(false)
        // runBlocking waits for the job started in its scope, so the asserts after it see every
        // value the job wrote.
        runBlocking {
            UsageSyncJob(mutableLongStateOf(0L), live, app, used, limit,
                mutableStateOf(UsageState(emptyMap(), emptyList(), emptyList(), emptyList(), emptySet(), null, 0L, 0L, emptyMap(), emptySet()))).run(this)
        }
        // Resumed 25 minutes ago and paused a second ago gives 25 minutes minus 1 s of use.
        // goal_min 45 gives a limit of 45 minutes in ms.
        assertEquals(listOf(25 * 60_000L - 1_000L, 45 * 60_000L), listOf(used.value, limit.value))
        // The job marks the data live once the snapshot follows the quick read.
        assertTrue(live.value)
    }
}
