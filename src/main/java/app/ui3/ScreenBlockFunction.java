/*
 * Replays UiUtils.loginScreen with two callbacks, two flags, an alpha value and the composer taken
 * from p1.
 */
package app.ui3;

import app.ui.UiUtils;

public final class ScreenBlockFunction implements O5.e_2 {
    public final O5.c_2 onGoogle;
    public final O5.a_2 onGuest;
    public final boolean busy;
    public final float contentAlpha;
    public final boolean syncing;
    public final int changed;
    public final int defaults;

    public ScreenBlockFunction(O5.c_2 onGoogle, O5.a_2 onGuest, boolean busy, float contentAlpha, boolean syncing, int changed, int defaults) {
        this.onGoogle = onGoogle;
        this.onGuest = onGuest;
        this.busy = busy;
        this.contentAlpha = contentAlpha;
        this.syncing = syncing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // changed gets bit 0 set before N.d_2.V. defaults is passed through unchanged.
        UiUtils.loginScreen(this.onGoogle, this.onGuest, this.busy, this.contentAlpha, this.syncing, composer, N.d_2.V(this.changed | 1), this.defaults);
        return B5.o_2.a;
    }
}
