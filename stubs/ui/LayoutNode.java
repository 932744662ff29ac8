package ui;

import app.layout.NodeChain;

/**
 * Stands for compose ui's Modifier.Node (whose links are internal there), with the links as the callers read them:
 * head = node, isAttached, next = parent, parent = child (the names run the other way), childKinds = kindSet,
 * kindMask = aggregateChildKindSet, and layout = the LayoutNode (NodeChain) it sits in.
 */
public class LayoutNode {
    public LayoutNode head = this;
    public boolean isAttached;
    public LayoutNode next;
    public LayoutNode parent;
    public int childKinds;
    public int kindMask;
    public NodeChain layout;
}
