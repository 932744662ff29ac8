/*
 * Function1 that passes a picked Integer to a callback only when it differs from the value
 * currently held in valueState. The callback is read from callbackState on every call, so
 * replacing the function in that State takes effect without building a new instance.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import o0.a_2;
import o0.b_2;
import androidx.compose.runtime.State;

/**
 * Reports a newly picked value and gives a haptic tick (9). Both kinds behave the same.
 */
public final class ValueChangeCallback implements Function1 {
    public final int kind;
    /**
     * Must hold a Function1, which is cast on each call.
     */
    public final State callbackState;
    /**
     * Cast to b_2 before each call of a(9).
     */
    public final a_2 haptics;
    public final State valueState;

    public ValueChangeCallback(a_2 haptics, State valueState, State callbackState, int kind) {
        this.kind = kind;
        this.haptics = haptics;
        this.valueState = valueState;
        this.callbackState = callbackState;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                int picked = ((Integer) value).intValue();
                // Picking the current value again does nothing: no callback and no haptic tick.
                if (picked != ((Number) this.valueState.getValue()).intValue()) {
                    ((Function1) this.callbackState.getValue()).invoke(Integer.valueOf(picked));
                    ((b_2) this.haptics).a(9);
                }
                break;
            }
            default: {
                int picked = ((Integer) value).intValue();
                // Same rule as kind 0. For example, with valueState at 5, picking 5 does nothing,
                // and picking 6 calls the callback with 6 and then a(9).
                if (picked != ((Number) this.valueState.getValue()).intValue()) {
                    ((Function1) this.callbackState.getValue()).invoke(Integer.valueOf(picked));
                    ((b_2) this.haptics).a(9);
                }
                break;
            }
        }
        return unit;
    }
}
