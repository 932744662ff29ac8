package modifier;

import functions.Action;

/** Stands for compose ui's ModifierLocal (its factory is internal there): a key and the factory of its default value. */
public final class ModifierLocalKey {
    public final Object defaultValue;

    public ModifierLocalKey(Action defaultValue) {
        this.defaultValue = defaultValue;
    }
}
