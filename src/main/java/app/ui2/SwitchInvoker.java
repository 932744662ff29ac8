/*
 * Replays a stored V.a_2 state into one of three composables, with kind choosing which one. Each
 * branch passes the fixed change mask 7 rather than a stored value.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.e_2;
import V.a_2;
import app.ring.RingUtils;
import app.theme.colors.AppColorsKey;

public final class SwitchInvoker implements e_2 {
    public final a_2 state;
    public final int kind;

    /**
     * Only state and kind are kept, and the changed argument is not stored.
     */
    public SwitchInvoker(a_2 state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 calls ComposeWidgetsKt.frame, kind 1 RingUtils.ScreenScaffold, and any other
        // value AppColorsKey.ProvideColors, so an unexpected kind still renders through
        // ProvideColors.
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                ComposeWidgetsKt.frame(this.state, (p_2) composer, d_2.V(7));
                return o_2.a;
            case 1:
                ((Integer) changed).intValue();
                RingUtils.ScreenScaffold(this.state, (p_2) composer, d_2.V(7));
                return o_2.a;
            default:
                ((Integer) changed).intValue();
                AppColorsKey.ProvideColors(this.state, (p_2) composer, d_2.V(7));
                return o_2.a;
        }
    }
}
