package anchor

import androidx.compose.ui.Modifier
import scroll.ScrollLayoutNode

/**
 * Stands for compose foundation's BringIntoViewResponderNode as the scrollable installs it: the node holding the
 * target (the content-in-view node) that bring-into-view requests go to; the answering is foundation-internal.
 */
class AnchorNode : Modifier.Node() {
    var target: ScrollLayoutNode? = null
}
