/*
 * Either confirms and jumps to selection index 4, or advances through SetupScreens.optionIds. Kind
 * 0 sets confirmState true and then calls ReportSelector.applySelection with 4 and false. Any
 * other kind clears confirmState and moves on one option.
 */
package app.limit;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import N.a0_2;
import N.e0_2;
import kotlin.jvm.functions.Function0;
import app.report.ReportSelector;
import app.ui3.SetupScreens;

public final class ToggleLambda implements Function0 {
    public final int kind;
    public final a0_2 confirmState;
    public final e0_2 selected;
    public final a0_2 dialogState;

    public ToggleLambda(a0_2 confirmState, e0_2 selected, a0_2 dialogState, int kind) {
        this.kind = kind;
        this.confirmState = confirmState;
        this.selected = selected;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.confirmState.setValue(Boolean.TRUE);
                ReportSelector.applySelection(this.selected, this.dialogState, 4, false);
                return Unit.INSTANCE;
            default:
                this.confirmState.setValue(Boolean.FALSE);
                // With three option ids the last index is 2: a d() of 0 or 1 passes the next index
                // to f, while 2 sets dialogState instead. An empty list has last index -1, so a
                // d() of 0 or -1 sets dialogState.
                if (this.selected.d() < CollectionsKt.getLastIndex(SetupScreens.optionIds)) {
                    this.selected.f(this.selected.d() + 1);
                } else {
                    this.dialogState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
