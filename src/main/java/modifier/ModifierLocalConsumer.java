package modifier;

import app.layout.DelegatableNode;
import app.layout.DelegatingNode;
import app.layout.NodeChain;
import app.layout.NodeTraversal;
import kotlin.jvm.functions.Function0;
import lookup.ModifierLookup;
import ui.LayoutNode;
import androidx.compose.ui.internal.InlineClassHelperKt;

/**
 * A consumer resolves keys from its nearest providers outward. By default it provides nothing,
 * because lookup returns EmptyLookup.
 */
public interface ModifierLocalConsumer extends ModifierLocalReader, DelegatableNode {
    @Override
    default Object getProvidedValue(ModifierLocalKey modifierLocalKey) {
        ModifierLocalConsumer modifierLocalConsumer;
        LayoutNode layoutNode = ((LayoutNode) this).head;
        boolean attached = layoutNode.isAttached;
        // Reading from an unattached node is rejected before any walk.
        if (!attached) {
            InlineClassHelperKt.throwIllegalArgumentException("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!attached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        LayoutNode layoutNode2 = layoutNode.parent;
        NodeChain nodeChainChainOf = NodeTraversal.chainOf(this);
        while (nodeChainChainOf != null) {
            if ((nodeChainChainOf.status.node.aggregateChildKindSet & 32) != 0) {
                while (layoutNode2 != null) {
                    if ((layoutNode2.kindSet & 32) != 0) {
                        LayoutNode layoutNodePop = layoutNode2;
                        collection.ObjectList objectList = null;
                        while (layoutNodePop != null) {
                            if (layoutNodePop instanceof ModifierLocalConsumer) {
                                modifierLocalConsumer = (ModifierLocalConsumer) layoutNodePop;
                                // The first match wins, so a closer provider shadows any farther
                                // one with the same key.
                                if (modifierLocalConsumer.lookup().matches(modifierLocalKey)) {
                                    return modifierLocalConsumer.lookup().valueFor(modifierLocalKey);
                                }
                            } else if ((layoutNodePop.kindSet & 32) != 0 && (layoutNodePop instanceof DelegatingNode)) {
                                // A single child with bit 32 is followed directly. Two or more go
                                // on a side list that is popped in turn.
                                int i = 0;
                                LayoutNode layoutNode3 = ((DelegatingNode) layoutNodePop).delegate;
                                while (layoutNode3 != null) {
                                    if ((layoutNode3.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            layoutNodePop = layoutNode3;
                                        } else {
                                            if (objectList == null) {
                                                objectList = new collection.ObjectList(new LayoutNode[16]);
                                            }
                                            if (layoutNodePop != null) {
                                                objectList.add(layoutNodePop);
                                                layoutNodePop = null;
                                            }
                                            objectList.add(layoutNode3);
                                        }
                                    }
                                    layoutNode3 = layoutNode3.child;
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            layoutNodePop = NodeTraversal.pop(objectList);
                        }
                    }
                    layoutNode2 = layoutNode2.parent;
                }
            }
            nodeChainChainOf = nodeChainChainOf.next();
            // Moves to the next enclosing chain and restarts from its coordinator. A chain without
            // status leaves nothing to scan in it.
            layoutNode2 = (nodeChainChainOf == null || nodeChainChainOf.status == null) ? null : nodeChainChainOf.status.coordinator;
        }
        // No provider matched anywhere, so the key's defaultValue action runs again on every such
        // read.
        return ((Function0) modifierLocalKey.defaultValue).invoke();
    }

    default ModifierLookup lookup() {
        return EmptyLookup.INSTANCE;
    }
}
