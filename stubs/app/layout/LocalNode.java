package app.layout;

import java.util.HashSet;

import lookup.ModifierLookup;
import modifier.Anchor;
import modifier.EmptyLookup;
import modifier.EntryLookup;
import modifier.ModifierLocalConsumer;
import modifier.ModifierLocalKey;
import ui.LayoutNode;

/**
 * Stands for compose ui's BackwardsCompatNode (internal there): the node of a modifier element (provider) that reads
 * modifier locals, with the keys it has read (providedKeys). A provider that provides a modifier local (an Anchor)
 * offers its one entry (providedValues: singleLocalMapOf), any other nothing.
 */
public class LocalNode extends LayoutNode implements ModifierLocalConsumer {
    public Object provider;
    public final HashSet<ModifierLocalKey> providedKeys = new HashSet<>();

    @Override
    public ModifierLookup lookup() {
        if (!(provider instanceof Anchor)) {
            return EmptyLookup.INSTANCE;
        }
        EntryLookup lookup = new EntryLookup();
        lookup.entry = (Anchor) provider;
        return lookup;
    }
}
