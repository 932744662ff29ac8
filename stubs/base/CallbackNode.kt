package base

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Stands for compose foundation's FocusedBoundsObserverNode (internal there): the node holding the callback for the
 * bounds of the focused child.
 */
class CallbackNode : Modifier.Node() {
    var callback: ((LayoutCoordinates?) -> Unit)? = null
}
