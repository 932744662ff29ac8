package app.ui2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Sets a decompiled screen body into a ComposeView in a started activity, the way the app's root content is set. */
fun compose(screen: O5.e_2): ComposeView {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val view = ComposeView(activity)
    activity.setContentView(view)
    @Suppress("UNCHECKED_CAST")
    view.setContent(V.a_2(1, true, screen) as @Composable () -> Unit)
    settle()
    return view
}

fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** The single node of the view's real semantics tree that matches. */
fun ComposeView.node(match: (SemanticsNode) -> Boolean): SemanticsNode {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return (getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.all().single(match)
}
