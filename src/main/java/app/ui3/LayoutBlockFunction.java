/*
 * Replays RingUtils.NotificationPermissionCard with a captured Modifier and defaults value, using
 * the composer taken from p1.
 */
package app.ui3;

import app.ring.RingUtils;

public final class LayoutBlockFunction implements O5.e_2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * This value goes unchanged as the last argument of every NotificationPermissionCard call.
     */
    public final int defaults;

    public LayoutBlockFunction(androidx.compose.ui.Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                N.p_2 composer = (N.p_2) p1;
                ((Integer) p2).getClass();
                // Both kind values make the same call. The flags are always V(1), and only the
                // captured defaults vary.
                RingUtils.NotificationPermissionCard(this.modifier, composer, N.d_2.V(1), this.defaults);
                return B5.o_2.a;
            default:
                N.p_2 composer2 = (N.p_2) p1;
                ((Integer) p2).getClass();
                RingUtils.NotificationPermissionCard(this.modifier, composer2, N.d_2.V(1), this.defaults);
                return B5.o_2.a;
        }
    }
}
