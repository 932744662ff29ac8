/*
 * Wraps one of two composable calls as a two-argument function. Kind 0 holds an IndexHolder and
 * calls ReportSelector.selectIndex, and kind 1 holds a Function0 and calls
 * HomeScreenKt.ScheduleSection. target holds whichever object the chosen constructor received, and
 * number is either forwarded or mixed into the value passed through N.d_2.V.
 */
package app.limit;

import kotlin.Unit;
import N.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.report.ReportSelector;
import app.ui3.HomeScreenKt;

public final class DialogLambda implements Function2 {
    public final int kind;
    public final int number;
    public final Object target;

    /**
     * The trailing changed is not stored.
     */
    public DialogLambda(int number, IndexHolder holder, int changed) {
        this.kind = 0;
        this.number = number;
        this.target = holder;
    }

    public DialogLambda(Function0 action, int number) {
        this.kind = 1;
        this.target = action;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int $dirty;
        p_2 composer = (p_2) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                // changedArg is only unboxed and its value is not used; kind 0 always passes 1 to
                // N.d_2.V.
                changed.intValue();
                $dirty = N.d_2.V(1);
                ReportSelector.selectIndex(this.number, (IndexHolder) this.target, composer, $dirty);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                // Passes number with its lowest bit set: 6 gives 7, and 7 stays 7.
                $dirty = N.d_2.V(this.number | 1);
                HomeScreenKt.ScheduleSection((Function0) this.target, composer, $dirty);
                return Unit.INSTANCE;
        }
    }
}
