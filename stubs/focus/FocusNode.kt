package focus

import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.node.DelegatableNode

/** Compose ui's focus target node, made by the real FocusTargetModifierNode(). */
fun FocusNode(): DelegatableNode = FocusTargetModifierNode()
