/*
 * Wraps one of two composables, chosen by mode. Mode 0 calls ScheduleSection.date_header_card with
 * the handler as a Function0 and passes flags raw as the last argument. Mode 1 calls
 * WidgetsKt.SettingsToggle with the handler as a one-argument callback and folds flags into the
 * value from N.d_2.V. Each constructor fixes both the mode and the handler type that its branch
 * casts to.
 */
package app.ui3;

import app.ui2.WidgetsKt;
import kotlin.Unit;

public final class DialogLambda implements O5.e_2 {
    // 0 = date header card, 1 = settings toggle
    public final int mode;
    public final int index;
    public final String title;
    public final String message;
    public final boolean enabled;
    public final boolean visible;
    public final int flags;
    public final B5.c_2 handler;

    /**
     * Only index, the strings, the two booleans, action and flags are kept; the int i argument is
     * not stored.
     */
    public DialogLambda(String title, String message, boolean enabled, boolean visible, O5.a_2 action, int index, int i, int flags) {
        this.mode = 0;
        this.title = title;
        this.message = message;
        this.enabled = enabled;
        this.visible = visible;
        this.handler = action;
        this.index = index;
        this.flags = flags;
    }

    public DialogLambda(int index, String title, String message, boolean enabled, boolean visible, O5.c_2 callback, int flags) {
        this.mode = 1;
        this.index = index;
        this.title = title;
        this.message = message;
        this.enabled = enabled;
        this.visible = visible;
        this.handler = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0: {
                // Mode 0 gives N.d_2.V the fixed value 3457 and ignores flags there, passing flags
                // unchanged as the final argument instead.
                int changed = N.d_2.V(3457);
                ScheduleSection.date_header_card(this.title, this.message, this.enabled, this.visible, (kotlin.jvm.functions.Function0) this.handler, this.index, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                // Mode 1 sets the lowest bit of flags before N.d_2.V, so flags 0 becomes 1 and
                // flags 4 becomes 5.
                int changed = N.d_2.V(this.flags | 1);
                WidgetsKt.SettingsToggle(this.index, this.title, this.message, this.enabled, this.visible, (O5.c_2) this.handler, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
