/*
 * Forwards the stored items, selection, callback and action to PrayerScreens.showBlockedAppsDialog
 * with the incoming composer.
 */
package app.ui3;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

public final class ContentLambda implements O5.e_2 {
    public final List items;
    public final Set selection;
    public final O5.c_2 callback;
    public final O5.a_2 action;
    public final int flags;

    public ContentLambda(List items, Set selection, O5.c_2 callback, O5.a_2 action, int flags) {
        this.items = items;
        this.selection = selection;
        this.callback = callback;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        ((Number) changedArg).intValue();
        // flags | 1 turns on the lowest bit before N.d_2.V, so flags 6 becomes 7 and flags 7 stays
        // 7.
        int changed = N.d_2.V(this.flags | 1);
        PrayerScreens.showBlockedAppsDialog(this.items, this.selection, this.callback, this.action, composer, changed);
        return Unit.INSTANCE;
    }
}
