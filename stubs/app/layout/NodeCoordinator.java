package app.layout;

import ui.LayoutNode;

/** Stands for the tail node of a compose ui LayoutNode's node chain, where a walk toward the head starts. */
public class NodeCoordinator extends LayoutNode {
}
