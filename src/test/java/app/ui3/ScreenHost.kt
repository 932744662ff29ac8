package app.ui3

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.colors.AppTheme
import app.ui2.settle
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** A screen's entry point composed in the app theme in a started activity, read and tapped through its semantics. */
class ScreenHost(content: @Composable () -> Unit) {
    private val view: ComposeView

    init {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { AppTheme(content) }
        settle()
    }

    private fun withText(text: String): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        return root.all().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    fun sees(text: String) = assertTrue(text, withText(text).isNotEmpty())

    /** Taps what shows [text] (the clickable it sits in). */
    fun tap(text: String) {
        val target = withText(text).firstNotNullOf { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    fun dispose() {
        view.disposeComposition()
        settle()
    }
}
