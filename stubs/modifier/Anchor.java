package modifier;

/** Stands for compose ui's ModifierLocalProvider: the key it provides and the value. */
public interface Anchor {
    ModifierLocalKey getKey();

    Object getValue();
}
