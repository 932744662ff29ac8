package app.layout;

import java.util.ArrayList;
import java.util.List;

import ui.LayoutNode;

/**
 * Stands for compose ui's LayoutNode (internal there): status = its nodes (head node and tail coordinator), next() =
 * its parent, and its children.
 */
public final class NodeChain {
    public final Nodes status = new Nodes();
    public NodeChain parent;
    public final List<NodeChain> children = new ArrayList<>();

    public NodeChain next() {
        return parent;
    }

    public static final class Nodes {
        public LayoutNode node;
        public NodeCoordinator coordinator;
    }
}
