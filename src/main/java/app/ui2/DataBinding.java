/*
 * Replays one of three composable calls, chosen by kind, with a shared set of stored values. data
 * and extra are stored as Object and cast in invoke to the type that branch needs. Kind 0 feeds
 * TimePickerKt.TimeUnitButton, kind 1 feeds showTimeLimitSection and every other kind feeds
 * showAppList.
 */
package app.ui2;

import B5.o_2;
import N.d_2;
import N.p_2;
import O5.a_2;
import O5.e_2;
import app.ui3.SleepTimerScreens;
import java.util.List;
import r.m_2;

public final class DataBinding implements e_2 {
    public final int changedFlags;
    public final boolean enabled;
    public final Object data;
    public final Object extra;
    public final int kind;

    /**
     * This constructor always sets kind to 0, so invoke takes the TimeUnitButton branch with data
     * as a Modifier and extra as an a_2.
     */
    public DataBinding(int changedFlags, boolean enabled, androidx.compose.ui.Modifier data, a_2 extra, int flags) {
        this.kind = 0;
        this.changedFlags = changedFlags;
        this.enabled = enabled;
        this.data = data;
        this.extra = extra;
    }

    /**
     * With kind 1 extra must be an m_2, and with any other non-zero kind it must be a Function0.
     * The mismatch only shows as a ClassCastException when invoke runs.
     */
    public DataBinding(List data, boolean enabled, Object extra, int changedFlags, int kind) {
        this.kind = kind;
        this.data = data;
        this.enabled = enabled;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // In this branch changedFlags is TimeUnitButton's leading int argument, and the
                // change mask passed in is the fixed 3073 rather than a stored value with bit 1
                // set.
                TimePickerKt.TimeUnitButton(this.changedFlags, this.enabled, (androidx.compose.ui.Modifier) this.data, (a_2) this.extra, (p_2) composer, d_2.V(3073));
                return o_2.a;
            case 1:
                ((Integer) changed).intValue();
                SleepTimerScreens.INSTANCE.showTimeLimitSection((List) this.data, this.enabled, (m_2) this.extra, (p_2) composer, d_2.V(this.changedFlags | 1));
                return o_2.a;
            default:
                ((Integer) changed).intValue();
                SleepTimerScreens.INSTANCE.showAppList((List) this.data, this.enabled, (kotlin.jvm.functions.Function0) this.extra, (p_2) composer, d_2.V(this.changedFlags | 1));
                return o_2.a;
        }
    }
}
