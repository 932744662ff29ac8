/*
 * Adjusts one of two stored ints and hands the pair, or a combined value, to a callback, with kind
 * choosing the adjustment. Kinds 0 to 3 step first or second by plus or minus 5, snap it through
 * snapToFiveMinutes, call the callback as an e_2 with both values and return TRUE. Any other kind
 * calls it as a c_2 with one combined int and returns o_2.a.
 */
package app.ui2;

import B5.o_2;
import O5.a_2;
import O5.c_2;
import O5.e_2;
import app.prefs.UsageTracker;

public final class PairedCallAction implements a_2 {
    public final B5.c_2 callback;
    public final int first;
    public final int kind;
    public final int second;

    /**
     * The callback is stored as B5.c_2 and cast per kind when invoked, so a value of the wrong
     * interface for the chosen kind fails only at that call.
     */
    public PairedCallAction(B5.c_2 callback, int first, int second, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((e_2) callback).invoke(UsageTracker.Companion.getLogger().snapToFiveMinutes(first + 5), second);
                return Boolean.TRUE;
            case 1:
                ((e_2) callback).invoke(UsageTracker.Companion.getLogger().snapToFiveMinutes(first - 5), second);
                return Boolean.TRUE;
            case 2:
                ((e_2) callback).invoke(first, UsageTracker.Companion.getLogger().snapToFiveMinutes(second + 5));
                return Boolean.TRUE;
            case 3:
                ((e_2) callback).invoke(first, UsageTracker.Companion.getLogger().snapToFiveMinutes(second - 5));
                return Boolean.TRUE;
            default:
                ((c_2) callback).invoke(first ^ (1 << second));
                return o_2.a;
        }
    }
}
