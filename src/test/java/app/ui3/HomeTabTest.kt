package app.ui3

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.prefs.BlockStore
import app.prefs.nightSchedule
import app.prefs.openFreshStore
import app.ui2.settle
import com.elbetia.app.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Test
    fun homeTabGreetsAddsATaskAndShowsSchedules() {
        openFreshStore(RuntimeEnvironment.getApplication())
        BlockStore.prefs.edit().putBoolean("login_done", true).putBoolean("onboarded", true).putString("user_name", "sam lee").commit()
        val started = launch()
        val activity = started.get()

        /** Every node of the screen's and its open dialogs' real semantics trees. */
        fun nodes(): List<SemanticsNode> {
            fun View.root(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g ->
                (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            val views = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            return views.mapNotNull { it.root() }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
        }
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun text(t: String) = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }
        fun clickable(t: String) = generateSequence(text(t).last()) { it.parent }.first { SemanticsActions.OnClick in it.config }
        fun tap(t: String) {
            clickable(t).config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }

        assertTrue(texts().any { it.endsWith(", Sam") })

        // A schedule from the night preset shows in the schedules card.
        BlockStore.saveSchedule(nightSchedule(22, setOf("com.instagram.android"), "night")!!)
        settle()
        assertEquals(listOf("10:00 PM – 6:00 AM"), texts().filter { it.startsWith("10:00 PM") })

        // The editor refuses an empty title: its confirm stays disabled.
        tap("Add")
        assertTrue(SemanticsProperties.Disabled in clickable("Add task").config)
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" Stretch "))
        settle()
        tap("Reminder")
        tap("OK")
        tap("Add task")
        val task = BlockStore.getTasks().single()
        assertEquals(listOf("Stretch", 1260), listOf(task.name, task.remindMin))
        assertEquals(1, text("Stretch").size)
        assertEquals(1, text("Reminder at 9:00 PM").size)

        // The row's box marks it done today: stamped now, it counts as done (out of the task and any running schedule).
        nodes().single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Stretch, not done") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(BlockStore.getTasks().single().doneAt >= BlockStore.localNowMs())
        assertTrue(texts().any { it.startsWith("1/") })
        assertEquals(1, nodes().count { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Stretch, done") })
        started.destroy()
        settle()
    }
}
