package modifier;

import app.layout.DelegatingNode;
import app.layout.LocalNode;
import app.layout.NodeChain;
import app.layout.NodeTraversal;
import host.Owner;
import tasks.InvalidateTask;
import ui.LayoutNode;
import androidx.compose.ui.internal.InlineClassHelperKt;

import java.util.HashSet;

/**
 * Per-owner bookkeeping for consumers, keys and reader chains. The invalidated flag keeps
 * invalidate from queuing a task more than once.
 */
public final class ModifierLocalManager {
    public boolean invalidated;
    public final Owner owner;
    public final collection.ObjectList consumers = new collection.ObjectList(new LocalNode[16]);
    public final collection.ObjectList keys = new collection.ObjectList(new ModifierLocalKey[16]);
    public final collection.ObjectList readers = new collection.ObjectList(new NodeChain[16]);
    public final collection.ObjectList invalidatedKeys = new collection.ObjectList(new ModifierLocalKey[16]);

    public ModifierLocalManager(Owner owner) {
        this.owner = owner;
    }

    /**
     * Adds to found every LocalNode that has a ModifierLocalConsumer element listing the key, searching
     * outward from layoutNode's head. A branch stops at the first consumer whose lookup matches
     * the key.
     */
    public static void collectConsumers(LayoutNode layoutNode, ModifierLocalKey modifierLocalKey, HashSet found) {
        LayoutNode head = layoutNode.head;
        // The head must be attached; an unattached head fails before anything is collected.
        if (!head.isAttached) {
            InlineClassHelperKt.throwIllegalStateException("visitSubtreeIf called on an unattached node");
            throw null;
        }
        collection.ObjectList stack = new collection.ObjectList(new LayoutNode[16]);
        LayoutNode child = head.child;
        // A head with no child starts the stack from its own children; otherwise its child is
        // the starting node.
        if (child == null) {
            NodeTraversal.collectChildren(stack, head);
        } else {
            stack.add(child);
        }
        outer: while (stack.isNotEmpty()) {
            LayoutNode node = (LayoutNode) stack.removeAt(stack.size - 1);
            // Nodes without bit 32 in aggregateChildKindSet are not searched, but their children are still
            // pushed below.
            if ((node.aggregateChildKindSet & 32) != 0) {
                for (LayoutNode entry = node; entry != null; entry = entry.child) {
                    if ((entry.kindSet & 32) != 0) {
                        collection.ObjectList branches = null;
                        LayoutNode current = entry;
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) current;
                                if (modifierLocalConsumer instanceof LocalNode) {
                                    LocalNode localNode = (LocalNode) modifierLocalConsumer;
                                    // Only LocalNodes backed by a ModifierLocalConsumer element that lists this
                                    // key are collected. The HashSet ignores a consumer reached
                                    // twice.
                                    if ((localNode.provider instanceof androidx.compose.ui.modifier.ModifierLocalConsumer) && localNode.providedKeys.contains(modifierLocalKey)) {
                                        found.add(modifierLocalConsumer);
                                    }
                                }
                                // A provider of the same key hides this subtree from the key
                                if (modifierLocalConsumer.lookup().matches(modifierLocalKey)) {
                                    continue outer;
                                }
                            } else if ((current.kindSet & 32) != 0 && (current instanceof DelegatingNode)) {
                                // Counts the children that have bit 32. A single one is followed
                                // in place without allocating. With two or more, the current node
                                // and every such child are queued in branches.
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
                            // Continues with the next node queued in branches.
                            current = NodeTraversal.pop(branches);
                        }
                    }
                }
            }
            NodeTraversal.collectChildren(stack, node);
        }
    }

    /**
     * Only the first call while invalidated is true queues work; later calls return at once.
     */
    public final void invalidate() {
        if (this.invalidated) {
            return;
        }
        this.invalidated = true;
        InvalidateTask task = new InvalidateTask(this, 10);
        collection.ObjectList pending = this.owner.pending;
        // Uses equals on the pending list, so an equal InvalidateTask already queued is not added
        // again.
        if (pending.contains(task)) {
            return;
        }
        pending.add(task);
    }
}
