/*
 * Stores a label, a description, two a_2 callbacks and a V.a_2 value, and replays them as a
 * TimePickerKt.TimePickerDialog call on each invoke.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.a_2;
import O5.e_2;

public final class LabeledCallBinding implements e_2 {
    public final String description;
    public final int flags;
    public final String label;
    public final a_2 onFirst;
    public final a_2 onSecond;
    public final V.a_2 modifier;

    /**
     * onFirst and onSecond reach TimePickerDialog in this order, so swapping them at construction
     * swaps the two callbacks the dialog receives.
     */
    public LabeledCallBinding(String label, String description, a_2 onFirst, a_2 onSecond, V.a_2 modifier, int flags) {
        this.label = label;
        this.description = description;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // flags gets bit 1 before d_2.V, and the result is always o_2.a.
        TimePickerKt.TimePickerDialog(this.label, this.description, this.onFirst, this.onSecond, this.modifier, (p_2) composer, d_2.V(this.flags | 1));
        return o_2.a;
    }
}
