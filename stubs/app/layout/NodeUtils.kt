package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Stands for compose ui's node helpers: observeReads (the real one) and requireLayoutNode, whose density is the node's
 * real density (toPx takes a dp count).
 */
object NodeUtils {
    fun <T> observeReads(node: T, block: () -> Unit) where T : Modifier.Node, T : ObserverModifierNode = node.observeReads(block)

    fun requireLayoutNode(node: DelegatableNode) = Layout(LayoutDensity(node.requireDensity()))

    class Layout(val density: LayoutDensity)

    class LayoutDensity(private val density: Density) {
        fun toPx(dp: Int): Float = with(density) { dp.dp.toPx() }
    }
}
