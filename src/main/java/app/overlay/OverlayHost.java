package app.overlay;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

import androidx.compose.ui.platform.WindowInfo;

/**
 * windowInfo is public and non-final, so any code holding this host can replace it.
 */
public final class OverlayHost extends Modifier.Node implements CompositionLocalConsumerModifierNode {
    public WindowInfo windowInfo;
}
