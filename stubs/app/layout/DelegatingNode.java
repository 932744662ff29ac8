package app.layout;

import ui.LayoutNode;

/** Stands for compose ui's DelegatingNode: child = its first delegate (delegates chain on through parent). */
public class DelegatingNode extends LayoutNode {
    public LayoutNode child;
}
