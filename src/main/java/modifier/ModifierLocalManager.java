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
     * Adds to hashSet every LocalNode that has a ModifierLocalConsumer element listing the key, searching
     * outward from layoutNode's head. A branch stops at the first consumer whose lookup matches
     * the key.
     */
    public static void collectConsumers(LayoutNode layoutNode, ModifierLocalKey modifierLocalKey, HashSet hashSet) {
        LayoutNode layoutNode2 = layoutNode.head;
        // The head must be attached; an unattached head fails before anything is collected.
        if (!layoutNode2.isAttached) {
            InlineClassHelperKt.throwIllegalStateException("visitSubtreeIf called on an unattached node");
            throw null;
        }
        collection.ObjectList objectList = new collection.ObjectList(new LayoutNode[16]);
        LayoutNode layoutNode3 = layoutNode2.child;
        // A head with no child starts the stack from its own children; otherwise its child is
        // the starting node.
        if (layoutNode3 == null) {
            NodeTraversal.collectChildren(objectList, layoutNode2);
        } else {
            objectList.add(layoutNode3);
        }
        outer: while (objectList.isNotEmpty()) {
            LayoutNode layoutNodeCollectChildren = (LayoutNode) objectList.removeAt(objectList.size - 1);
            // Nodes without bit 32 in aggregateChildKindSet are not searched, but their children are still
            // pushed below.
            if ((layoutNodeCollectChildren.aggregateChildKindSet & 32) != 0) {
                for (LayoutNode layoutNode4 = layoutNodeCollectChildren; layoutNode4 != null; layoutNode4 = layoutNode4.child) {
                    if ((layoutNode4.kindSet & 32) != 0) {
                        collection.ObjectList objectList2 = null;
                        LayoutNode layoutNodePop = layoutNode4;
                        while (layoutNodePop != null) {
                            if (layoutNodePop instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) layoutNodePop;
                                if (modifierLocalConsumer instanceof LocalNode) {
                                    LocalNode localNode = (LocalNode) modifierLocalConsumer;
                                    Object obj = localNode.provider;
                                    // Only LocalNodes backed by a ModifierLocalConsumer element that lists this
                                    // key are collected. The HashSet ignores a consumer reached
                                    // twice.
                                    if ((obj instanceof androidx.compose.ui.modifier.ModifierLocalConsumer) && localNode.providedKeys.contains(modifierLocalKey)) {
                                        hashSet.add(modifierLocalConsumer);
                                    }
                                }
                                // A provider of the same key hides this subtree from the key
                                if (modifierLocalConsumer.lookup().matches(modifierLocalKey)) {
                                    continue outer;
                                }
                            } else if ((layoutNodePop.kindSet & 32) != 0 && (layoutNodePop instanceof DelegatingNode)) {
                                // Counts the children that have bit 32. A single one is followed
                                // in place without allocating. With two or more, the current node
                                // and every such child are queued in objectList2.
                                int i = 0;
                                LayoutNode layoutNode5 = ((DelegatingNode) layoutNodePop).delegate;
                                while (layoutNode5 != null) {
                                    if ((layoutNode5.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            layoutNodePop = layoutNode5;
                                        } else {
                                            if (objectList2 == null) {
                                                objectList2 = new collection.ObjectList(new LayoutNode[16]);
                                            }
                                            if (layoutNodePop != null) {
                                                objectList2.add(layoutNodePop);
                                                layoutNodePop = null;
                                            }
                                            objectList2.add(layoutNode5);
                                        }
                                    }
                                    layoutNode5 = layoutNode5.child;
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Continues with the next node queued in objectList2.
                            layoutNodePop = NodeTraversal.pop(objectList2);
                        }
                    }
                }
            }
            NodeTraversal.collectChildren(objectList, layoutNodeCollectChildren);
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
        collection.ObjectList objectList = this.owner.pending;
        // Uses equals on the pending list, so an equal InvalidateTask already queued is not added
        // again.
        if (objectList.contains(task)) {
            return;
        }
        objectList.add(task);
    }
}
