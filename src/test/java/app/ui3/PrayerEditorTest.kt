package app.ui3

import app.prefs.BlockStore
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
}
