/*
 * ModifierLookup that matches no key. Its valueFor throws IllegalStateException, so matches must
 * be checked first. INSTANCE is the lookup ModifierLocalConsumer returns by default.
 */
package modifier;

import lookup.ModifierLookup;

public final class EmptyLookup extends ModifierLookup {
    public static final EmptyLookup INSTANCE = new EmptyLookup();

    @Override // lookup.ModifierLookup
    public final boolean matches(ModifierLocalKey modifierLocalKey) {
        return false;
    }

    @Override // lookup.ModifierLookup
    public final Object valueFor(ModifierLocalKey modifierLocalKey) {
        throw new IllegalStateException("");
    }
}
