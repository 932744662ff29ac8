package app.layout;

import java.util.HashSet;

import modifier.ModifierLocalConsumer;
import modifier.ModifierLocalKey;
import ui.LayoutNode;

/**
 * Stands for compose ui's BackwardsCompatNode (internal there): the node of a modifier element (provider) that reads
 * modifier locals, with the keys it has read (providedKeys).
 */
public class LocalNode extends LayoutNode implements ModifierLocalConsumer {
    public Object provider;
    public final HashSet<ModifierLocalKey> providedKeys = new HashSet<>();
}
