package lookup;

import modifier.ModifierLocalKey;

/** Stands for compose ui's ModifierLocalMap (sealed there): whether it holds a key, and the value for it. */
public abstract class ModifierLookup {
    public abstract boolean matches(ModifierLocalKey key);

    public abstract Object valueFor(ModifierLocalKey key);
}
