package app.ui3

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.prefs.BlockStore
import app.prefs.nightSchedule
import app.prefs.openFreshStore
import app.theme.colors.AppTheme
import app.ui2.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Every node of the screen's and its open dialogs' real semantics trees. */
    private fun nodes(): List<SemanticsNode> {
        fun View.root(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val views = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return views.mapNotNull { it.root() }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    private fun text(t: String) = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }
    private fun tap(t: String) {
        val node = text(t).last().let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun homeTabGreetsAddsATaskAndShowsSchedules() {
        openFreshStore(RuntimeEnvironment.getApplication())
        BlockStore.prefs.edit().putString("user_name", "sam lee").apply()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            AppTheme { HomeContent(BubbleView(BlockStore.getUserName(), false, 0L, 0L, 0L, true, true), { 0L }, {}, {}, {}, {}, {}) }
        }
        settle()
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.endsWith(", Sam") } == true })

        // A schedule from the night preset shows in the schedules card.
        BlockStore.saveSchedule(nightSchedule(22, setOf("com.instagram.android"), "night")!!)
        settle()
        assertEquals(1, text("Night").size)
        assertEquals(1, text("10:00 PM – 6:00 AM").size)

        // The editor refuses an empty title: its confirm stays disabled.
        tap("Add")
        val confirm = { generateSequence(text("Add task").last()) { it.parent }.first { SemanticsActions.OnClick in it.config } }
        assertTrue(SemanticsProperties.Disabled in confirm().config)

        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" Stretch "))
        settle()
        tap("Reminder")
        tap("OK")
        tap("Add task")
        val task = BlockStore.getTasks().single()
        assertEquals("Stretch", task.name)
        assertEquals(1260, task.remindMin)
        assertEquals(1, text("Stretch").size)
        assertEquals(1, text("21:00").size)

        // Done now (as the task row's toggle stamps it), it counts as done today (out of the task and any running schedule).
        BlockStore.saveTasks(listOf(task.copy(doneAt = System.currentTimeMillis())))
        settle()
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("1/") } == true })
        view.disposeComposition()
        settle()
    }
}
