/*
 * Stores all eleven arguments of a TimePickerKt.ClockDial call and replays them each time invoke
 * receives a composer. The index, c_2 onChange callback, item lists and style go through
 * unchanged, and only the change mask is altered before the call.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.c_2;
import O5.e_2;
import T5.h_2;
import java.util.List;

public final class ItemListBinding implements e_2 {
    public final int changed;
    public final int count;
    public final int defaultFlags;
    public final int index;
    public final List items;
    public final c_2 onChange;
    public final h_2 style;
    public final String hint;
    public final String tag;
    public final List theme;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The parameter order matches ClockDial's argument order, with the two mask values last.
     * Callers must keep that order, because several neighbours share a type, such as index and
     * count or tag and hint, and a swap would still compile.
     */
    public ItemListBinding(int index, c_2 onChange, String tag, androidx.compose.ui.Modifier modifier, int count, h_2 style, String hint, List theme, List items, int changed, int defaultFlags) {
        this.index = index;
        this.onChange = onChange;
        this.tag = tag;
        this.modifier = modifier;
        this.count = count;
        this.style = style;
        this.hint = hint;
        this.theme = theme;
        this.items = items;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // changed gets its lowest bit set and goes through d_2.V, while defaultFlags passes
        // straight through.
        TimePickerKt.ClockDial(this.index, this.onChange, this.tag, this.modifier, this.count, this.style, this.hint, this.theme, this.items, (p_2) composer, d_2.V(this.changed | 1), this.defaultFlags);
        return o_2.a;
    }
}
