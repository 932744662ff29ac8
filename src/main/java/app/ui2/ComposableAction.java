/*
 * Stores a title, two booleans, an x_2 action and a flag word, then replays them as a
 * ComposeWidgetsKt.bubble call whenever invoke receives a composer.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.e_2;
import g0.x_2;

public final class ComposableAction implements e_2 {
    public final x_2 action;
    public final boolean enabled;
    public final boolean expanded;
    public final int flags;
    public final String title;

    public ComposableAction(String title, boolean expanded, boolean enabled, x_2 action, int flags) {
        this.title = title;
        this.expanded = expanded;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // flags has its lowest bit set before going through d_2.V, and a composer that is not a
        // p_2 fails here with ClassCastException.
        ComposeWidgetsKt.bubble(this.title, this.expanded, this.enabled, this.action, (p_2) composer, d_2.V(this.flags | 1));
        return o_2.a;
    }
}
