package app.ui2;

import core.Unit;
import functions.Callback;
import pager.PagerHost;
import pager.PagerImpl;
import runtime.MutableState2;

import java.util.List;

/**
 * Reports a newly picked value and calls select(9) on the pager. Both kinds behave the same.
 */
public final class ValueChangeCallback implements Callback {
    public final int kind;
    public final MutableState2 callbackState;
    public final PagerHost pager;
    public final MutableState2 valueState;

    public ValueChangeCallback(PagerHost pagerHost, MutableState2 mutableState2, MutableState2 mutableState22, int i) {
        this.kind = i;
        this.pager = pagerHost;
        this.valueState = mutableState2;
        this.callbackState = mutableState22;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PagerHost pagerHost = this.pager;
        // The callback is read from state at call time, so the latest one is used.
        MutableState2 mutableState2 = this.callbackState;
        MutableState2 mutableState22 = this.valueState;
        switch (this.kind) {
            case 0: {
                int iIntValue = ((Integer) obj).intValue();
                List list = TimePickerKt.clockLabels;
                // Picking the current value again does nothing: no callback and no pager change.
                if (iIntValue != ((Number) mutableState22.getValue()).intValue()) {
                    ((Callback) mutableState2.getValue()).invoke(Integer.valueOf(iIntValue));
                    ((PagerImpl) pagerHost).select(9);
                }
                break;
            }
            default: {
                int iIntValue = ((Integer) obj).intValue();
                List list = TimePickerKt.clockLabels;
                if (iIntValue != ((Number) mutableState22.getValue()).intValue()) {
                    ((Callback) mutableState2.getValue()).invoke(Integer.valueOf(iIntValue));
                    ((PagerImpl) pagerHost).select(9);
                }
                break;
            }
        }
        return unit;
    }
}
