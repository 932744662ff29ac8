/*
 * Hosts SegmentBarContent with three labelled segments in a hand-built composable. The selection
 * is held in the test's int state and written by the click callback. Clicking Month through its
 * semantics action must report index 2 and move the Selected flag from Day to Month.
 */
package app.ui2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.theme.colors.AppColors
import app.ui3.ScreenHost
import app.ui3.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SegmentBarContentTest {
    /**
     * Starts at 0, so Day is the selected segment until the click.
     */
    private val selected = mutableIntStateOf(0)
    private val picked = mutableListOf<Int>()

    private inner class Screen : O5.e_2 {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as N.p_2
            val g = Color.Gray.value.toLong()
            val colors = AppColors(true, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g)
            val bar = SegmentBarContent(listOf("Day", "Week", "Month"), selected.intValue, colors, true,
                composer.k(LocalHapticFeedback) as o0.a_2, { picked += it; selected.intValue = it }, 48f)
            w.c_2.a(Z.l_2.a, null, V.f.b(2, bar, composer), composer, 0)
            return Unit
        }
    }

    @Test
    fun tapOnASegmentSelectsIt() {
        val screen = ScreenHost(Screen())
        // Segments are matched by their exact text, a single AnnotatedString; single fails if none
        // or two segments carry the label.
        fun segment(label: String) = screen.nodes().single { it.config.getOrNull(SemanticsProperties.Text) == listOf(AnnotatedString(label)) }
        fun isSelected(label: String) = segment(label).config.getOrNull(SemanticsProperties.Selected)

        segment("Month").config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        // 2 is Month's position in the label list, so exactly one pick, of that index, was
        // reported.
        assertEquals(listOf(2), picked)
        assertEquals(true, isSelected("Month"))
        assertEquals(false, isSelected("Day"))
        screen.dispose()
    }
}
