package app.ui2;

import B5.o_2;
import O5.a_2;
import O5.c_2;

public final class ValueChangeAction implements a_2 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int current;
    public final int kind;
    public final o0.a_2 haptics;
    public final int target;

    public ValueChangeAction(int current, int target, o0.a_2 haptics, kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.current = current;
        this.target = target;
        this.haptics = haptics;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Both branches act the same. When current differs from target, haptics gets a(9) before the
        // callback, and the callback always receives current, even when the two are equal.
        switch (this.kind) {
            case 0:
                if (current != target) {
                    ((o0.b_2) haptics).a(9);
                }
                callback.invoke(current);
                return o_2.a;
            default:
                if (current != target) {
                    ((o0.b_2) haptics).a(9);
                }
                callback.invoke(current);
                return o_2.a;
        }
    }
}
