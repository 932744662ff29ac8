/*
 * Replays UiUtils.OptionSection with the captured locked flag, using the composer taken from p1.
 */
package app.ui3;

import app.ui.UiUtils;

public final class FlagBlockFunction implements O5.e_2 {
    public final boolean locked;
    public final int changed;

    public FlagBlockFunction(int changed, boolean locked) {
        this.locked = locked;
        this.changed = changed;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // OR-ing with 1 always sets bit 0 of the captured bits before N.d_2.V sees them; a
        // captured 4 becomes 5.
        UiUtils.OptionSection(N.d_2.V(this.changed | 1), composer, this.locked);
        return B5.o_2.a;
    }
}
