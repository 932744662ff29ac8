/*
 * Checks the settings tab's toggles and pickers by tapping rows by their text, then reading
 * BlockStore back. init opens a fresh store and starts the app on the settings tab before each
 * test, and dispose tears the screen down after it.
 */
package app.settings

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.theme.colors.DarkAppColors
import app.theme.colors.DefaultAppColors
import app.theme.colors.textPrimary
import app.ui3.ScreenHost
import app.ui3.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings tab, opened from the app's start by its tab, driven by taps; each change is read back from the store. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val screen: ScreenHost

    init {
        openFreshStore(RuntimeEnvironment.getApplication())
        screen = startApp()
        screen.tab("Settings")
    }

    @After
    fun dispose() = screen.dispose()

    private fun tap(text: String) = screen.tap(text)

    @Test
    fun theDarkThemePickedOnAppearanceIsStoredAndTheThemeFollows() {
        tap("Appearance")
        // The row's text colour follows the theme: the default colours before the pick, the dark
        // colours once Dark is stored as theme_mode 2.
        assertEquals(DefaultAppColors.textPrimary, screen.colorOf("Appearance"))
        tap("Dark")
        assertEquals(2, BlockStore.prefs.getInt("theme_mode", 0))
        assertEquals(DarkAppColors.textPrimary, screen.colorOf("Appearance"))
    }

    @Test
    fun greyModeIsSwitchedOnOnAppearance() {
        tap("Appearance")
        tap("Grey mode")
        assertTrue(BlockStore.prefs.getBoolean("grey_on", false))
    }

    @Test
    fun theWeeklySummaryIsSwitchedOff() {
        assertTrue(BlockStore.isWeeklyOn())
        // Tapping the row twice switches the summary off; the next test uses the row's own switch
        // instead.
        tap("Weekly summary")
        tap("Weekly summary")
        assertFalse(BlockStore.isWeeklyOn())
    }

    @Test
    fun theWeeklySummaryIsSwitchedOffOnTheMenusSwitch() {
        assertTrue(BlockStore.isWeeklyOn())
        // Finds the row by its text, then clicks only its Switch child, so the row's page is not
        // opened and the row stays on the tab.
        val row = screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Weekly summary" } == true }
        screen.click(row.children.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch })
        assertFalse(BlockStore.isWeeklyOn())
        screen.sees("Weekly summary")
    }

    @Test
    fun theHeadsUpMinutesArePickedUnderNotifications() {
        tap("Notifications")
        tap("Heads-up alerts")
        tap("10 min before")
        assertEquals(10, BlockStore.getHeadsUpMin())
    }

    @Test
    fun theHiddenResetClearsTheStoreOnTheSeventhTapAndNotBefore() {
        BlockStore.prefs.edit().putString("user_name", "Ada").commit()
        tap("About")
        // Six taps leave user_name untouched; the seventh empties the whole of prefs.
        repeat(6) { tap("Elbetia") }
        assertEquals("Ada", BlockStore.prefs.getString("user_name", null))
        tap("Elbetia")
        assertTrue(BlockStore.prefs.all.isEmpty())
    }
}
