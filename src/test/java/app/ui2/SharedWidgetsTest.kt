/*
 * Opens a fresh store before each test, starts the app and moves through its tabs with the tab
 * bar's Next tab and Previous tab actions. The tab shown is read from the bar's content
 * description.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.startApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedWidgetsTest {
    @Before
    fun freshInstall() = openFreshStore(RuntimeEnvironment.getApplication())

    /** What the tab bar reads as: the tab shown. */
    private fun ScreenHost.bar() = nodes().single { it.config.getOrNull(SemanticsActions.CustomActions)?.any { a -> a.label == "Next tab" } == true }
        .config[SemanticsProperties.ContentDescription].single()

    @Test
    fun theTabBarsAccessibilityActionsMoveATabOnAndBack() {
        val screen = startApp()
        assertEquals("Home", screen.bar())
        // Two steps on from Home must land on Stats.
        screen.act("Next tab")
        screen.act("Next tab")
        assertEquals("Stats", screen.bar())
        // Waits for text of the Stats tab itself, so its content has composed before the bar is
        // moved back.
        screen.waitFor("Show 30 days")
        screen.act("Previous tab")
        screen.act("Previous tab")
        // This third step back goes one past Home, and the bar must still end on Home.
        screen.act("Previous tab")
        assertEquals("Home", screen.bar())
        screen.dispose()
    }
}
