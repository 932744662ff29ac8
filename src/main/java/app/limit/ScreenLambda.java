/*
 * Wraps one of four screen calls as a two-argument function, chosen by the constructor used. The
 * shared fields items, extra and action hold different types per kind, and invoke casts them back.
 * Kind 0 calls ReportSelector.showReport, kind 1 SleepTimerScreens.showMainContent, kind 2
 * showSettingsContent, and any other kind AppListScreens.showChoiceButtons.
 */
package app.limit;

import java.util.List;

import kotlin.Unit;
import N.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import app.report.ReportSelector;
import app.screens.AppListScreens;
import app.ui3.SleepTimerScreens;
import r.m_2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final Object items;
    public final int number;
    public final boolean flag;
    public final Object extra;
    /**
     * Holds a Function0 in kinds 0, 1 and 3 but the m_2 list state in kind 2; invoke casts it to
     * match the kind, so a value of the wrong type fails with ClassCastException.
     */
    public final Object action;

    /**
     * Kind 3 stores the label String in items and the modifier in extra. changed is not stored.
     */
    public ScreenLambda(int number, int changed, Function0 action, Modifier modifier, String label, boolean flag) {
        this.kind = 3;
        this.items = label;
        this.number = number;
        this.flag = flag;
        this.extra = modifier;
        this.action = action;
    }

    /**
     * Kind 1 stores the Function1 callback in extra.
     */
    public ScreenLambda(Function0 action, boolean flag, List items, Function1 callback, int number) {
        this.kind = 1;
        this.action = action;
        this.flag = flag;
        this.items = items;
        this.extra = callback;
        this.number = number;
    }

    /**
     * Kind 2 keeps the callback in extra and the m_2 value in action, since it has no field of its
     * own.
     */
    public ScreenLambda(boolean flag, List items, Function1 callback, m_2 listState, int number) {
        this.kind = 2;
        this.flag = flag;
        this.items = items;
        this.extra = callback;
        this.action = listState;
        this.number = number;
    }

    /**
     * Kind 0 stores a second List in extra. The trailing changed is ignored.
     */
    public ScreenLambda(boolean flag, List items, List extraItems, int number, Function0 action, int changed) {
        this.kind = 0;
        this.flag = flag;
        this.items = items;
        this.extra = extraItems;
        this.number = number;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int $dirty;
        // Kinds 0 and 3 always pass 1 through N.d_2.V, while kinds 1 and 2 pass number with its
        // lowest bit set, so 4 becomes 5. changedArg is only unboxed.
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) composerArg;
                ((Integer) changedArg).intValue();
                $dirty = N.d_2.V(1);
                ReportSelector.showReport(this.flag, (List) this.items, (List) this.extra, this.number, (Function0) this.action, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                p_2 composer = (p_2) composerArg;
                ((Integer) changedArg).intValue();
                $dirty = N.d_2.V(this.number | 1);
                SleepTimerScreens.showMainContent((Function0) this.action, this.flag, (List) this.items, (Function1) this.extra, composer, $dirty);
                return Unit.INSTANCE;
            }
            case 2: {
                p_2 composer = (p_2) composerArg;
                ((Integer) changedArg).intValue();
                $dirty = N.d_2.V(this.number | 1);
                SleepTimerScreens.showSettingsContent(this.flag, (List) this.items, (Function1) this.extra, (m_2) this.action, composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                p_2 composer = (p_2) composerArg;
                ((Integer) changedArg).intValue();
                $dirty = N.d_2.V(1);
                // showChoiceButtons takes number and the computed value first and the composer
                // third, unlike the other calls, which put the composer near the end.
                AppListScreens.showChoiceButtons(this.number, $dirty, composer, (Function0) this.action, (Modifier) this.extra, (String) this.items, this.flag);
                return Unit.INSTANCE;
            }
        }
    }
}
