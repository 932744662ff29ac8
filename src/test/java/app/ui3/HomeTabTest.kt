/*
 * Covers the home tab's own content: the greeting built from the stored name, the schedules card
 * that opens the prayer presets, the task editor's title rule, marking a task done, the coach's
 * daily line and a pending new-task request. Each test seeds the store, launches the app already
 * set up, and checks both what the screen shows and what BlockStore saved.
 */
package app.ui3

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Test
    fun homeTabGreetsAddsATaskAndShowsSchedules() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        // Stored as "sam lee"; the greeting must end ", Sam", so only the first word is kept,
        // capitalised.
        BlockStore.prefs.edit().putString("user_name", "sam lee").commit()
        val screen = startApp()
        fun described(d: String) = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(d) }

        assertTrue(screen.texts().any { it.endsWith(", Sam") })

        // The schedules card opens the schedules; a prayer's preset window, saved there, shows in the card.
        screen.tap("No schedules yet")
        screen.tap("Prayer times")
        screen.tap("Zuhr")
        screen.tap("Save")
        // Zuhr's preset window is 780–825, that is 1:00–1:45 PM, the range the card shows once
        // back on Home.
        assertEquals(listOf("Zuhr" to (780 to 825)), BlockStore.getSchedules().map { it.name to (it.startMin to it.endMin) })
        screen.tab("Home")
        assertEquals(listOf("1:00 PM – 1:45 PM"), screen.texts().filter { it.startsWith("1:00 PM") })

        // The editor refuses an empty title: its confirm stays disabled.
        screen.tap("Add")
        // The last clickable node labelled Add task is the editor's confirm; it carries Disabled
        // while the title is empty, so a tap would do nothing.
        assertTrue(SemanticsProperties.Disabled in screen.nodes().last {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Add task" } == true && SemanticsActions.OnClick in it.config }.config)
        screen.type(" Stretch ")
        settle()
        screen.tap("Add task")
        val task = BlockStore.getTasks().single()
        // The padded " Stretch " is saved trimmed, and with no reminder switched on remindMin is
        // -1.
        assertEquals(listOf("Stretch", -1), listOf(task.name, task.remindMin))
        assertEquals(1, screen.texts().count { it == "Stretch" })

        // The row's box marks it done today: stamped now, it counts as done (out of the task and any running schedule).
        screen.click(described("Stretch, not done"))
        assertTrue(BlockStore.getTasks().single().doneAt >= BlockStore.todayStartMs())
        // A count beginning "1/" shows one item done out of the total.
        assertTrue(screen.texts().any { it.startsWith("1/") })
        assertEquals(1, described("Stretch, done").size)
        screen.dispose()
    }

    @Test
    fun theHomeEndsWithTheJokesCoachsLineForToday() {
        openFreshStore(RuntimeEnvironment.getApplication())
        BlockStore.prefs.edit().putInt("coach", 3).commit()
        val screen = startApp()
        screen.sees("Words for today")
        // The jokes coach (mode 3) picks the fourth of the app's lines.
        screen.sees("\u201cOne less scroll, one more breath.\u201d")
        screen.dispose()
    }

    @Test
    fun aNewTaskRequestOpensTheEditorOnce() {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        // Raising the flag stands for a new-task request; after settling, the screen has cleared
        // it back to false and shown the editor, so the request opens it only once.
        DefaultFlagHolder.falseState.value = true
        settle()
        assertEquals(false, DefaultFlagHolder.falseState.value)
        assertTrue(screen.texts().contains("Add task"))
        screen.dispose()
    }
}
