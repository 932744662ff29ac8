package app.layout;

import collection.ObjectList;
import ui.LayoutNode;

/** Stands for compose ui's node traversal helpers: requireLayoutNode, MutableVector.pop and addLayoutNodeChildren. */
public final class NodeTraversal {
    public static NodeChain chainOf(Object node) {
        return ((LayoutNode) node).layout;
    }

    public static LayoutNode pop(ObjectList stack) {
        return stack == null || !stack.isNotEmpty() ? null : (LayoutNode) stack.removeAt(stack.size - 1);
    }

    /** Pushes the head node of each child layout, last child first, so the first child is popped first. */
    public static void collectChildren(ObjectList stack, LayoutNode node) {
        NodeChain chain = chainOf(node);
        for (int i = chain.children.size() - 1; i >= 0; i--) {
            stack.add(chain.children.get(i).status.node);
        }
    }
}
