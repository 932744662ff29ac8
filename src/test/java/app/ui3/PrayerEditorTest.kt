package app.ui3

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrayerEditorTest {
    @Test
    fun aPrayersAppsArePickedInItsEditorAndSavedWithItsWindow() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        installApps("com.reddit.frontpage" to "Reddit", "org.notes" to "Notes")
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Prayer times")
        screen.tap("Asr")
        // The apps row (PanelContent 0) says none yet; a tap opens the picker in place of the editor.
        screen.sees("None")
        screen.tap("Apps")
        screen.waitFor("Reddit")
        screen.tap("Reddit")
        screen.tap("Done")
        screen.sees("R")
        screen.tap("Save")
        assertEquals(listOf(Triple("Asr", 990 to 1035, setOf("com.reddit.frontpage"))),
            BlockStore.getSchedules().map { Triple(it.name, it.startMin to it.endMin, it.apps) })
        screen.dispose()
    }

    @Test
    fun theRunningPrayerBlocksProgressGoesBackToNothingOnceItStops() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        // Zuhr's block moved to 9:30 - 10:30: half through at 10:00.
        val zuhr = Schedule("z", "Zuhr", 11, "", 570, 630, 0, 127, emptySet(), true, 5)
        BlockStore.saveSchedules(listOf(zuhr))
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Prayer times")
        fun progress() = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }.single().current
        assertEquals(0.5f, progress(), 0.02f)
        // Switched off elsewhere (the store's change reaches the open screen): no block runs, and the bar goes back to 0.
        BlockStore.saveSchedules(listOf(zuhr.copy(enabled = false)))
        screen.waitFor("Prayer blocking is off")
        assertEquals(0f, progress(), 0f)
        screen.dispose()
    }
}
