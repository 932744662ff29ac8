package app.ui3

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPickerTest {
    @Test
    fun thePickerSortsAppsIntoSectionsAndAddsTheRecommendedAtOnceFromTheFocusTabAndTheSchedules() {
        openFreshStore(RuntimeEnvironment.getApplication())
        installApps("com.instagram.android" to "Instagram", "com.snapchat.android" to "Snapchat", "com.reddit.frontpage" to "Reddit")
        BlockStore.prefs.edit().putString("blocked", "com.instagram.android").commit()
        val screen = startApp()

        // From the focus tab: the blocked app is selected, a first install's default recommended, the rest under all.
        screen.tab("Focus")
        screen.tap("Blocked apps")
        fun from(first: String, last: String) = screen.texts().let { it.subList(it.indexOf(first), it.indexOf(last) + 1) }
        // Each section's header (SectionContent 0): its title with its count, and its link.
        assertEquals(listOf("Selected (1)", "Remove all", "I", "Instagram", "Recommended (1)", "Add all", "S", "Snapchat"), from("Selected (1)", "Snapchat"))
        // The recommended section's "Add all" ticks its apps at once: they move up, the rest follow.
        screen.tap("Add all")
        assertEquals(listOf("Selected (2)", "Remove all", "I", "Instagram", "S", "Snapchat", "All apps (1)", "Add all", "R", "Reddit"), from("Selected (2)", "Reddit"))
        screen.tap("Done")
        assertEquals(setOf("com.instagram.android", "com.snapchat.android"), BlockStore.getAppSet("blocked"))

        // From the schedules: their "choose apps" opens the same picker over the block list.
        screen.tab("Schedules")
        screen.tap("Choose apps to block")
        screen.tap("Reddit")
        screen.tap("Done")
        assertTrue("com.reddit.frontpage" in BlockStore.getAppSet("blocked"))
        screen.dispose()
    }

    @Test
    fun thePickerPulledDownSlowlyPastAQuarterOfItsHeightCloses() {
        openFreshStore(RuntimeEnvironment.getApplication())
        installApps("com.instagram.android" to "Instagram", "com.snapchat.android" to "Snapchat", "com.reddit.frontpage" to "Reddit")
        val screen = startApp()
        screen.tab("Focus")
        screen.tap("Blocked apps")
        // A finger on Reddit's row drawn 170 px down over 1.8 s: past a quarter of the picker's height, too slow for a fling.
        val at = screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Reddit" } == true }
            .boundsInWindow.center
        val view = screen.controller.get().findViewById<View>(android.R.id.content)!!
        fun touch(action: Int, time: Long, dy: Float) =
            MotionEvent.obtain(0L, time, action, at.x, at.y + dy, 0).let { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0L, 0f)
        for (k in 1..17) touch(MotionEvent.ACTION_MOVE, k * 100L, k * 10f)
        touch(MotionEvent.ACTION_UP, 1800L, 170f)
        settle()
        assertTrue(screen.texts().none { it == "Choose apps" || it == "Reddit" })
        screen.dispose()
    }
}
