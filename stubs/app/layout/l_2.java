package app.layout;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

/**
 * Stands for compose ui's CompositionLocalConsumerModifierNode: a node that keeps what the composition provides (as the
 * one Compose node that keeps a ui.platform object, the text field's, reads its WindowInfo from LocalWindowInfo).
 */
public interface l_2 extends CompositionLocalConsumerModifierNode {
}
