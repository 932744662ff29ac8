package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import o0.a_2;
import o0.b_2;
import androidx.compose.runtime.State;

import java.util.List;

/**
 * Reports a newly picked value and gives a haptic tick (9). Both kinds behave the same.
 */
public final class ValueChangeCallback implements Function1 {
    public final int kind;
    public final State callbackState;
    public final a_2 haptics;
    public final State valueState;

    public ValueChangeCallback(a_2 haptics, State mutableState2, State mutableState22, int i) {
        this.kind = i;
        this.haptics = haptics;
        this.valueState = mutableState2;
        this.callbackState = mutableState22;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        a_2 haptics = this.haptics;
        // The callback is read from state at call time, so the latest one is used.
        State mutableState2 = this.callbackState;
        State mutableState22 = this.valueState;
        switch (this.kind) {
            case 0: {
                int iIntValue = ((Integer) obj).intValue();
                List list = TimePickerKt.clockLabels;
                // Picking the current value again does nothing: no callback and no haptic tick.
                if (iIntValue != ((Number) mutableState22.getValue()).intValue()) {
                    ((Function1) mutableState2.getValue()).invoke(Integer.valueOf(iIntValue));
                    ((b_2) haptics).a(9);
                }
                break;
            }
            default: {
                int iIntValue = ((Integer) obj).intValue();
                List list = TimePickerKt.clockLabels;
                if (iIntValue != ((Number) mutableState22.getValue()).intValue()) {
                    ((Function1) mutableState2.getValue()).invoke(Integer.valueOf(iIntValue));
                    ((b_2) haptics).a(9);
                }
                break;
            }
        }
        return unit;
    }
}
