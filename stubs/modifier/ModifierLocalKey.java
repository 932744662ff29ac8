package modifier;

import kotlin.jvm.functions.Function0;

/** Stands for compose ui's ModifierLocal (its factory is internal there): a key and the factory of its default value. */
public final class ModifierLocalKey {
    public final Object defaultValue;

    public ModifierLocalKey(Function0<Object> defaultValue) {
        this.defaultValue = defaultValue;
    }
}
