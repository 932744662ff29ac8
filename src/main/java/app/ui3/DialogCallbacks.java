/*
 * Holds three no-argument actions and picks one by mode. Mode 0 clears busy, sets errorFlag FALSE
 * and, if flag was TRUE, resets flag and runs the stored action. Mode 1 passes a stored Integer to
 * a callback only when the Integer is present and the stored error string is null, then sets busy
 * FALSE. Any other mode sets busy FALSE and errorFlag TRUE, then hands a ResetCleanupState built
 * from errorFlag and flag to Y5.F_2.u along with the stored CoroutineScope.
 */
package app.ui3;

import kotlin.Unit;

public final class DialogCallbacks implements O5.a_2 {
    // Selects which action runs
    public final int mode;
    public final Object action;
    public final Object errorFlag;
    public final Object flag;
    public final N.a0_2 busy;

    /**
     * Fixes mode 1, so action, errorFlag and flag hold the Integer, the error string and the
     * callback rather than states.
     */
    public DialogCallbacks(Integer value, String error, O5.c_2 callback, N.a0_2 busy) {
        this.mode = 1;
        this.action = value;
        this.errorFlag = error;
        this.flag = callback;
        this.busy = busy;
    }

    public DialogCallbacks(Object action, N.a0_2 busy, N.a0_2 errorFlag, N.a0_2 flag, int mode) {
        this.mode = mode;
        this.action = action;
        this.busy = busy;
        this.errorFlag = errorFlag;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.busy.setValue(null);
                ((N.a0_2) this.errorFlag).setValue(Boolean.FALSE);
                N.a0_2 flagState = (N.a0_2) this.flag;
                // flag is cleared before the action runs, so the action sees it as FALSE and
                // another invoke won't run the action again unless flag is set TRUE in between.
                if (((Boolean) flagState.getValue()).booleanValue()) {
                    flagState.setValue(Boolean.FALSE);
                    ((O5.a_2) this.action).invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Integer value = (Integer) this.action;
                // A null value or a non-null error returns at once, without calling the callback
                // and without touching busy.
                if (value == null || ((String) this.errorFlag) != null) {
                    return Unit.INSTANCE;
                }
                ((O5.c_2) this.flag).invoke(value);
                this.busy.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                // busy is cleared and errorFlag raised before the ResetCleanupState is created, so
                // both writes are in place by the time it is handed off.
                this.busy.setValue(Boolean.FALSE);
                ((N.a0_2) this.errorFlag).setValue(Boolean.TRUE);
                N.a0_2 flagState = (N.a0_2) this.flag;
                ResetCleanupState cleanup = new ResetCleanupState((N.a0_2) this.errorFlag, flagState, null);
                Y5.F_2.u((kotlinx.coroutines.CoroutineScope) this.action, null, cleanup, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
