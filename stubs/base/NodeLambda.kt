package base

import androidx.compose.ui.layout.LayoutCoordinates
import scroll.ScrollNode

/**
 * Stands for compose foundation ScrollableNode's focused-bounds callback (R8 merged it, hence the kind): hands the
 * focused child's bounds to the content-in-view node.
 */
class NodeLambda(val node: ScrollNode, val kind: Int) : (LayoutCoordinates?) -> Unit {
    override fun invoke(bounds: LayoutCoordinates?) {
        node.scrollLayoutNode.focusedChild = bounds
    }
}
