/*
 * Packs several two-argument callbacks into one class and picks the body by mode. Modes 0, 1, 2, 4
 * and every other value cast the first argument to the composer and pass it, a value from N.d_2.V
 * and the two stored objects to one screen function, then return Unit. Mode 3 instead forwards two
 * Integers to a stored callback and then writes FALSE into a stored state. The constructor fixes
 * mode, and each branch casts first and second to the types it expects, so a mismatched pairing
 * fails with a ClassCastException when invoke runs.
 */
package app.ui3;

import app.prefs.Schedule;
import app.prefs.Task2;
import app.ui.UiUtils;
import kotlin.Unit;

import java.time.LocalDateTime;

public final class ActionInvoker implements O5.e_2 {
    // Selects which body the invocation runs
    public final int mode;
    public final Object first;
    public final Object second;

    public ActionInvoker(O5.a_2 action, O5.c_2 callback, int i) {
        mode = 4;
        first = action;
        second = callback;
    }

    public ActionInvoker(O5.e_2 content, N.a0_2 state) {
        mode = 3;
        second = content;
        first = state;
    }

    /**
     * The caller supplies mode directly, so second and first must match the casts of that mode's
     * branch; mode 2, for example, needs a Schedule in second and a LocalDateTime in first.
     */
    public ActionInvoker(Object second, int i, int mode, Object first) {
        this.mode = mode;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                N.p_2 composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                int changed = N.d_2.V(1);
                HomeScreenKt.ProgressCard((BubbleView) second, (kotlin.jvm.functions.Function0) first, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                N.p_2 composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                int changed = N.d_2.V(1);
                HomeScreenKt.ScheduleEditDialog((Task2) second, (kotlin.jvm.functions.Function0) first, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                N.p_2 composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                // Mode 2 passes 9 to N.d_2.V, where the other composer branches pass 1.
                int changed = N.d_2.V(9);
                PrayerScreens.NextPrayerCard((Schedule) second, (LocalDateTime) first, composer, changed);
                return Unit.INSTANCE;
            }
            // The stored callback runs before the state is set to FALSE, so while it runs the
            // state still holds its earlier value.
            case 3: {
                Integer num = (Integer) obj;
                num.intValue();
                Integer num2 = (Integer) obj2;
                num2.intValue();
                ((O5.e_2) second).invoke(num, num2);
                ((N.a0_2) first).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                N.p_2 composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                int changed = N.d_2.V(1);
                UiUtils.LegalLinksSection((O5.a_2) first, (O5.c_2) second, composer, changed);
                return Unit.INSTANCE;
            }
            // Any mode outside 0 to 4, negative values included, lands here.
            default: {
                N.p_2 composer = (N.p_2) obj;
                ((Number) obj2).intValue();
                int changed = N.d_2.V(1);
                UiUtils.TasksScreen((O5.c_2) second, (O5.c_2) first, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
