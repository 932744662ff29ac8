/*
 * ModifierLookup over a single Anchor entry. A key matches only when it is the same object as the
 * entry's key, and valueFor fails with "Check failed." for any other key. entry must be set before
 * either call.
 */
package modifier;

import lookup.ModifierLookup;
import androidx.compose.ui.internal.InlineClassHelperKt;

public final class EntryLookup extends ModifierLookup {
    public Anchor entry;

    @Override // lookup.ModifierLookup
    public final boolean matches(ModifierLocalKey modifierLocalKey) {
        return modifierLocalKey == this.entry.getKey();
    }

    @Override // lookup.ModifierLookup
    public final Object valueFor(ModifierLocalKey modifierLocalKey) {
        if (modifierLocalKey != this.entry.getKey()) {
            InlineClassHelperKt.throwIllegalStateException("Check failed.");
            throw null;
        }
        return this.entry.getValue();
    }
}
