/*
 * Maps a stored kind number to one selection change and runs it when invoked with no arguments.
 * Kinds 0 to 5 each forward a fixed index and flag to ReportSelector.applySelection, and kind 5
 * first raises PickerState.pickerVisible. Every other kind steps back: it clears flagState if that
 * is set, and otherwise passes d() minus one to f.
 */
package app.limit;

import kotlin.Unit;
import N.a0_2;
import N.e0_2;
import kotlin.jvm.functions.Function0;
import app.picker.PickerState;
import app.report.ReportSelector;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final a0_2 flagState;
    public final e0_2 selected;

    /**
     * Takes flagState first and fixes kind at 6, which lands in the step-back default branch; the
     * other constructor takes selected first.
     */
    public ActionLambda(a0_2 flagState, e0_2 selected) {
        this.kind = 6;
        this.flagState = flagState;
        this.selected = selected;
    }

    public ActionLambda(e0_2 selected, a0_2 flagState, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReportSelector.applySelection(this.selected, this.flagState, 0, false);
                return Unit.INSTANCE;
            case 1:
                ReportSelector.applySelection(this.selected, this.flagState, 4, true);
                return Unit.INSTANCE;
            case 2:
                ReportSelector.applySelection(this.selected, this.flagState, 2, true);
                return Unit.INSTANCE;
            case 3:
                ReportSelector.applySelection(this.selected, this.flagState, 1, true);
                return Unit.INSTANCE;
            case 4:
                ReportSelector.applySelection(this.selected, this.flagState, 3, true);
                return Unit.INSTANCE;
            case 5:
                PickerState.pickerVisible = true;
                ReportSelector.applySelection(this.selected, this.flagState, 4, false);
                return Unit.INSTANCE;
            // Reached by kind 6 and by any kind outside 0 to 5, and flagState must hold a Boolean.
            // When the flag is true only the flag is cleared; e.g. d() returning 3 with the flag
            // false passes 2 to f.
            default:
                if ((Boolean) this.flagState.getValue()) {
                    this.flagState.setValue(Boolean.FALSE);
                } else {
                    this.selected.f(this.selected.d() - 1);
                }
                return Unit.INSTANCE;
        }
    }
}
