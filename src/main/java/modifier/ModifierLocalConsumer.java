/*
 * Default read of a modifier-local value. The search climbs outward from the node's parent through
 * ancestors and successive node chains. It returns the value from the first consumer whose lookup
 * matches the key, or the key's default when none does. Only nodes with bit 32 in their kind set
 * are inspected, and a DelegatingNode's delegates are searched too.
 */
package modifier;

import app.layout.DelegatableNode;
import app.layout.DelegatingNode;
import app.layout.NodeChain;
import app.layout.NodeTraversal;
import kotlin.jvm.functions.Function0;
import lookup.ModifierLookup;
import ui.LayoutNode;
import androidx.compose.ui.internal.InlineClassHelperKt;

public interface ModifierLocalConsumer extends ModifierLocalReader, DelegatableNode {
    @Override
    default Object getProvidedValue(ModifierLocalKey modifierLocalKey) {
        ModifierLocalConsumer modifierLocalConsumer;
        // The cast assumes the implementer is a LayoutNode. Reading from a node whose head is not
        // attached throws IllegalArgumentException.
        LayoutNode head = ((LayoutNode) this).head;
        boolean attached = head.isAttached;
        if (!attached) {
            InlineClassHelperKt.throwIllegalArgumentException("ModifierLocal accessed from an unattached node");
            throw null;
        }
        // The search starts at the parent, so a node's own lookup never answers its own read.
        LayoutNode ancestor = head.parent;
        NodeChain chain = NodeTraversal.chainOf(this);
        while (chain != null) {
            // A chain is searched only when its status node has bit 32 in aggregateChildKindSet;
            // otherwise the walk moves on to the next chain.
            if ((chain.status.node.aggregateChildKindSet & 32) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet & 32) != 0) {
                        LayoutNode current = ancestor;
                        collection.ObjectList branches = null;
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                modifierLocalConsumer = (ModifierLocalConsumer) current;
                                if (modifierLocalConsumer.lookup().matches(modifierLocalKey)) {
                                    return modifierLocalConsumer.lookup().valueFor(modifierLocalKey);
                                }
                            } else if ((current.kindSet & 32) != 0 && (current instanceof DelegatingNode)) {
                                // A single delegate with bit 32 is followed in place. With two or
                                // more, the node and those delegates are queued in branches and
                                // taken from there.
                                int count = 0;
                                LayoutNode delegate = ((DelegatingNode) current).delegate;
                                while (delegate != null) {
                                    if ((delegate.kindSet & 32) != 0) {
                                        count++;
                                        if (count == 1) {
                                            current = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new collection.ObjectList(new LayoutNode[16]);
                                            }
                                            if (current != null) {
                                                branches.add(current);
                                                current = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                    delegate = delegate.child;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = NodeTraversal.pop(branches);
                        }
                    }
                    ancestor = ancestor.parent;
                }
            }
            chain = chain.next();
            // The next chain resumes from its status coordinator; with no next chain or no status,
            // ancestor becomes null.
            ancestor = (chain == null || chain.status == null) ? null : chain.status.coordinator;
        }
        // Nothing matched, so defaultValue is cast to Function0 and its result returned.
        return ((Function0) modifierLocalKey.defaultValue).invoke();
    }

    /**
     * This default provides nothing, so the search passes over a node that keeps it.
     */
    default ModifierLookup lookup() {
        return EmptyLookup.INSTANCE;
    }
}
