/*
 * Stores a count, a c_2 callback and a change mask, and replays them as a
 * TimePickerKt.AmPmSelector call on each invoke.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.c_2;
import O5.e_2;

public final class CountBinding implements e_2 {
    public final c_2 callback;
    public final int changedFlags;
    public final int count;

    /**
     * changedFlags comes second here but last in the AmPmSelector call.
     */
    public CountBinding(int count, int changedFlags, c_2 callback) {
        this.count = count;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        TimePickerKt.AmPmSelector(this.count, this.callback, (p_2) composer, d_2.V(this.changedFlags | 1));
        return o_2.a;
    }
}
