/*
 * Turns an Integer argument into a selection change. Kinds 0 and 1 behave the same and forward the
 * value to ReportSelector.applySelection with true. Any other kind treats 0 and 1 as values for f,
 * and treats every other value as a request to set flagState.
 */
package app.limit;


import kotlin.Unit;
import N.a0_2;
import N.e0_2;
import kotlin.jvm.functions.Function1;
import app.report.ReportSelector;

public final class IntSelectorLambda implements Function1 {
    public final int kind;
    public final e0_2 selected;
    public final a0_2 flagState;

    public IntSelectorLambda(e0_2 selected, a0_2 flagState, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object obj) {
        int it = (Integer) obj;
        switch (this.kind) {
            case 0:
                ReportSelector.applySelection(this.selected, this.flagState, it, true);
                return Unit.INSTANCE;
            case 1:
                ReportSelector.applySelection(this.selected, this.flagState, it, true);
                return Unit.INSTANCE;
            default:
                // For example, 0 passes 0 to f and 1 passes -1, while 2 or -3 set flagState to
                // true without calling f.
                if (it == 0) {
                    this.selected.f(0);
                } else if (it == 1) {
                    this.selected.f(-1);
                } else {
                    this.flagState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
