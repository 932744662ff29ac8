/*
 * Captures every argument of one TimePickerKt.TimeRangePicker call in final fields and, each time
 * it is invoked with a Composer, calls TimeRangePicker again with those same values and returns
 * Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import N.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Re-invokes TimeRangePicker with the captured arguments. step is passed last, after the changed
 * flags.
 */
public final class ComposeAction implements Function2 {
    public final Function2 content;
    public final int end;
    public final int flags;
    public final boolean isAm;
    public final Modifier modifier;
    public final int start;
    public final int step;

    public ComposeAction(int start, int end, Function2 content, Modifier modifier, boolean isAm, int flags, int step) {
        this.start = start;
        this.end = end;
        this.content = content;
        this.modifier = modifier;
        this.isAm = isAm;
        this.flags = flags;
        this.step = step;
    }

    @Override // Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The Composer is the only argument used; the Integer is just cast. The changed value
        // passed on comes from the stored flags with the lowest bit forced on, run through d_2.V.
        int changed = d_2.V(this.flags | 1);
        TimePickerKt.TimeRangePicker(this.start, this.end, this.content, this.modifier, this.isAm, composer, changed, this.step);
        return Unit.INSTANCE;
    }
}
