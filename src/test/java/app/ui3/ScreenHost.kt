package app.ui3

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.children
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
import org.robolectric.shadows.ShadowDialog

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

    /** The composed roots: the screen's, and an open dialog's. */
    private fun roots(): List<ViewRootForTest> {
        fun View.find(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find() }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.find()
        return listOfNotNull(view.getChildAt(0) as ViewRootForTest, dialog)
    }

    private fun withText(text: String): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return roots().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    fun sees(text: String) = assertTrue(text, withText(text).isNotEmpty())

    /** Waits (a few real seconds at most) for [text]: a composable's delay() runs on the real clock. */
    fun waitFor(text: String) {
        repeat(20) {
            if (withText(text).isNotEmpty()) return
            Thread.sleep(250)
            settle()
        }
        sees(text)
    }

    /** Taps what shows [text] (the clickable it sits in); a disabled one takes no tap, as on a device. */
    fun tap(text: String) {
        val target = withText(text).firstNotNullOf { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        if (!target.config.contains(SemanticsProperties.Disabled)) target.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    fun dispose() {
        view.disposeComposition()
        settle()
    }
}
