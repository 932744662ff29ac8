package app.ui2;

import B5.o_2;
import O5.a_2;
import O5.c_2;
import app.prefs.UsageTracker;

public final class IndexedAction implements a_2 {
    public final c_2 callback;
    public final int kind;
    public final int value;

    public IndexedAction(int value, int kind, c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 step value by plus or minus 5, pass it through snapToFiveMinutes and return
        // TRUE. Every other kind passes value unchanged and returns o_2.a.
        switch (this.kind) {
            case 0:
                // snapToFiveMinutes gets the raw sum, so a value near the top may go past its range
                // first.
                callback.invoke(UsageTracker.Companion.getLogger().snapToFiveMinutes(value + 5));
                return Boolean.TRUE;
            case 1:
                callback.invoke(UsageTracker.Companion.getLogger().snapToFiveMinutes(value - 5));
                return Boolean.TRUE;
            case 2:
                callback.invoke(value);
                return o_2.a;
            case 3:
                callback.invoke(value);
                return o_2.a;
            default:
                callback.invoke(value);
                return o_2.a;
        }
    }
}
