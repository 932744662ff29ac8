/*
 * Forwards index, list, the T5.h_2 state, title and callback to PrayerScreens.showIntervalChips
 * with the incoming composer.
 */
package app.ui3;

import kotlin.Unit;

import java.util.List;

public final class SectionLambda implements O5.e_2 {
    public final int index;
    public final List list;
    public final T5.h_2 state;
    public final String title;
    public final O5.c_2 callback;
    public final int flags;

    public SectionLambda(int index, List list, T5.h_2 state, String title, O5.c_2 callback, int flags) {
        this.index = index;
        this.list = list;
        this.state = state;
        this.title = title;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        ((Number) changedArg).intValue();
        // flags | 1 turns on the lowest bit before N.d_2.V, so flags 2 gives 3 and flags 3 stays
        // 3. The incoming second argument's value is discarded.
        int changed = N.d_2.V(this.flags | 1);
        PrayerScreens.showIntervalChips(this.index, this.list, state, this.title, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
