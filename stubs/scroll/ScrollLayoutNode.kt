package scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.packInts

/**
 * Stands for compose foundation's ContentInViewNode (internal there), as far as it is used: the viewport size it is
 * measured at (packed, width high) and the bounds of the focused child.
 */
class ScrollLayoutNode(
    val orientation: Orientation,
    val scrollingLogic: ScrollingLogic,
    val reverseDirection: Boolean,
) : Modifier.Node(), LayoutAwareModifierNode {
    var viewportSize: Long = 0L
    var focusedChild: LayoutCoordinates? = null

    override fun onRemeasured(size: IntSize) {
        viewportSize = packInts(size.width, size.height)
    }
}
