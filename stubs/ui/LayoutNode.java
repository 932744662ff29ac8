package ui;

import app.layout.NodeChain;

/**
 * Stands for compose ui's Modifier.Node (whose links are internal there), with the links as the callers read them:
 * head = node, isAttached, parent, child, kindSet, aggregateChildKindSet, and layout = the LayoutNode (NodeChain) it
 * sits in.
 */
public class LayoutNode {
    public LayoutNode head = this;
    public boolean isAttached;
    public LayoutNode parent;
    public LayoutNode child;
    public int kindSet;
    public int aggregateChildKindSet;
    public NodeChain layout;
}
