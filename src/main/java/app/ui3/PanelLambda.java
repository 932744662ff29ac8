/*
 * Forwards every stored value (two booleans, a Schedule, a list and three no-argument actions) to
 * PrayerScreens.PrayerRowItem with the incoming composer, in the order the constructor takes them.
 */
package app.ui3;

import app.prefs.Schedule;
import kotlin.Unit;

import java.util.List;

public final class PanelLambda implements O5.e_2 {
    public final boolean flag;
    public final Schedule profile;
    public final boolean active;
    public final List list;
    public final O5.a_2 first;
    public final O5.a_2 second;
    public final O5.a_2 third;
    public final int flags;

    public PanelLambda(boolean flag, Schedule profile, boolean active, List list, O5.a_2 first, O5.a_2 second, O5.a_2 third, int flags) {
        this.flag = flag;
        this.profile = profile;
        this.active = active;
        this.list = list;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        ((Number) changedArg).intValue();
        // flags | 1 sets the lowest bit before N.d_2.V, so flags 4 gives 5. The incoming second
        // argument plays no part in this value.
        int changed = N.d_2.V(this.flags | 1);
        PrayerScreens.PrayerRowItem(this.flag, this.profile, this.active, this.list, this.first, this.second, this.third, composer, changed);
        return Unit.INSTANCE;
    }
}
