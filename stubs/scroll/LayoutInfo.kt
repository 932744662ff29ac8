package scroll

import androidx.compose.ui.Modifier

/** Stands for compose foundation's ScrollableContainerNode (internal there): a node that marks the scrollable. */
class LayoutInfo : Modifier.Node() {
    var enabled = false
}
