/*
 * Drives GridContent, laid out in a hand-built composable, to check selection by tap. The
 * selection lives in the test's own int state, and the click callback both records the picked
 * index and writes that state, so the grid recomposes with the new cell selected. Cells are found
 * by the content description that the label lambda gives each index, and their Selected semantics
 * are read back before and after the click.
 */
package app.ui2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.colors.AppColors
import app.ui3.ScreenHost
import app.ui3.settle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridContentTest {
    /**
     * Starts at 1 so the test sees both the initial selection on Cell 1 and its loss after Cell 5
     * is picked.
     */
    private val selected = mutableIntStateOf(1)
    private val picked = mutableListOf<Int>()

    /** A screen as the compiled-form ones are written: it lays GridContent out in BoxWithConstraints. */
    private inner class Screen : O5.e_2 {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as N.p_2
            val g = Color.Gray.value.toLong()
            val colors = AppColors(false, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g, g)
            val cell = V.f.b(3, { i: Any?, _: Any?, c: Any?, _: Any? ->
                K.s1_2.b("$i", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c as N.p_2, 0, 0, 0x1fffe)
            }, composer)
            val grid = GridContent(8f, 4, composer.k(LocalDensity) as T0.b_2, selected.intValue, 6, false, null, colors, true,
                40f, 2, { true }, { "Cell $it" }, composer.k(LocalHapticFeedback) as o0.a_2, { picked += it; selected.intValue = it }, cell)
            w.c_2.a(Z.l_2.a, null, V.f.b(2, grid, composer), composer, 0)
            return Unit
        }
    }

    /**
     * single throws if no node, or more than one node, carries exactly that description, so a
     * duplicated label fails the test too; the result is null if the node has no Selected property
     * at all.
     */
    private fun cellSelected(screen: ScreenHost, label: String) =
        screen.nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) }
            .config.getOrNull(SemanticsProperties.Selected)

    @Test
    fun tapOnACellSelectsIt() {
        val screen = ScreenHost(Screen())
        assertEquals(true, cellSelected(screen, "Cell 1"))

        screen.nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Cell 5") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The click only writes state; this runs between it and the reads below so that the
        // recomposition the write triggers is in the tree the assertions query.
        settle()

        assertEquals(listOf(5), picked)
        assertEquals(true, cellSelected(screen, "Cell 5"))
        assertEquals(false, cellSelected(screen, "Cell 1"))
        screen.dispose()
    }
}
