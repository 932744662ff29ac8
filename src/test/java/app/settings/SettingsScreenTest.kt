package app.settings

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.theme.colors.AppColors
import app.theme.colors.AppColorsKey
import app.ui.UiUtils
import app.ui2.compose
import app.ui2.node
import app.ui2.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings tab in the app theme, driven by taps through its semantics tree; each change is read back from the store. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private var dark = false
    private val view: ComposeView

    init {
        openFreshStore(RuntimeEnvironment.getApplication())
        view = compose(object : O5.e_2 {
            override fun invoke(composer: Any?, changed: Any?): Any? {
                val settings = V.f.b(1, { c: Any?, _: Any? ->
                    dark = ((c as N.p_2).k(AppColorsKey.key) as AppColors).dark
                    UiUtils.settingsScreen(1, c)
                }, composer as N.p_2)
                return AppColorsKey.appTheme(settings, composer, 0)
            }
        })
    }

    @After
    fun dispose() {
        view.disposeComposition()
        settle()
    }

    /** Taps the clickable row, option or switch that shows [text]. */
    private fun tap(text: String) {
        view.node { n: SemanticsNode ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun theDarkThemePickedOnAppearanceIsStoredAndTheThemeFollows() {
        assertFalse(dark)
        tap("Appearance")
        tap("Dark")
        assertEquals(2, BlockStore.prefs.getInt("theme_mode", 0))
        assertTrue(dark)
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
        tap("Weekly summary")
        tap("Weekly summary")
        assertFalse(BlockStore.isWeeklyOn())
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
        repeat(6) { tap("Elbetia") }
        assertEquals("Ada", BlockStore.prefs.getString("user_name", null))
        tap("Elbetia")
        assertTrue(BlockStore.prefs.all.isEmpty())
    }
}
