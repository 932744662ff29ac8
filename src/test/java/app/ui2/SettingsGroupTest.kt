/*
 * Two checks on settings widgets. The first composes a list group of a header row and a toggle row
 * inside the app theme, requires each row's text, and flips the toggle through its click action,
 * expecting BlockStore's heads-up flag to be inverted. The toggle reads its checked state from the
 * store whenever the group composes. The second drives OptionList by taps and checks the pick, the
 * Selected flag and the last haptic the composed view performed.
 */
package app.ui2

import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.theme.colors.AppColorsKey
import app.ui.ListGroup
import app.ui3.ScreenHost
import app.ui3.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsGroupTest {
    /** A settings group as the compiled-form screens build one: a list group of a header row and a toggle row, in the app theme. */
    private class Screen : O5.e_2 {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as N.p_2
            val group = V.f.b(2, { _: Any?, c: Any?, _: Any? ->
                val comp = c as N.p_2
                // Reading the signal here subscribes this lambda to it: whenever it changes, the
                // group recomposes and the toggle is rebuilt with a fresh isHeadsUpOn().
                BlockStore.changeSignal.intValue
                SettingsHeader(2131230859, "Heads-up", "5 min before", {}, comp, 384, 0)
                divider(60f, comp, 6, 0)
                SettingsToggle(2131230889, "Clock guard", "Keeps the clock honest", BlockStore.isHeadsUpOn(), true,
                    { BlockStore.setHeadsUpOn(it as Boolean) }, comp, 0)
            }, composer)
            val section = V.f.b(1, { c: Any?, _: Any? -> ListGroup("Alerts", group, c as N.p_2, 0, 0) }, composer)
            AppColorsKey.appTheme(section, composer, 0)
            return Unit
        }
    }

    @Test
    fun theToggleOfASettingsGroupWritesTheStore() {
        openFreshStore(RuntimeEnvironment.getApplication())
        val before = BlockStore.isHeadsUpOn()
        val screen = ScreenHost(Screen())
        // The title is passed as Alerts but must be found as ALERTS, so ListGroup shows it
        // uppercased; single requires each text exactly once on screen.
        listOf("ALERTS", "Heads-up", "5 min before", "Clock guard").forEach { text ->
            screen.nodes().single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        }
        fun toggle() = screen.nodes().single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // ToggleableState(Boolean) maps true to On and false to Off, so the toggle must start from
        // the store's current value.
        assertEquals(ToggleableState(before), toggle().config[SemanticsProperties.ToggleableState])

        toggle().config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        assertEquals(!before, BlockStore.isHeadsUpOn())
        screen.dispose()
    }

    @Test
    fun anOptionListPicksTheTappedRowWithAHapticForANewPick() {
        val picked = mutableStateOf(0)
        val screen = ScreenHost { OptionList(listOf("One limit", "A share each"), picked.value, { picked.value = it }) }
        // The composed screen's view, which the rows' haptics go to.
        val view = screen.controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).let { (it as ViewGroup).getChildAt(0) }
        fun row(text: String) = screen.nodes().single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

        // The picked row again: nothing new, no haptic.
        screen.tap("One limit")
        // Robolectric's shadow reports -1 when the view has performed no haptic, so tapping the
        // row that is already picked must not trigger one.
        assertEquals(-1, shadowOf(view).lastHapticFeedbackPerformed())

        screen.tap("A share each")
        assertEquals(1, picked.value)
        assertEquals(true, row("A share each").config[SemanticsProperties.Selected])
        assertEquals(HapticFeedbackConstants.CONTEXT_CLICK, shadowOf(view).lastHapticFeedbackPerformed())
        screen.dispose()
    }
}
