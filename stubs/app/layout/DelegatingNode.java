package app.layout;

import ui.LayoutNode;

/** Stands for compose ui's DelegatingNode: delegate = its first delegate (delegates chain on through child). */
public class DelegatingNode extends LayoutNode {
    public LayoutNode delegate;
}
