/*
 * Packs the arguments of one of two composable calls into shared Object fields, and kind records
 * which constructor ran. invoke takes o1 as the N.p_2 and ignores o2. Kind 0 casts the fields back
 * and calls HomeScreenKt.HomeContent; any other kind casts them to strings and calls
 * UiUtils.SettingsRow. The fields only make sense when read together with kind.
 */
package app.ui3;

import app.ui.UiUtils;
import kotlin.jvm.functions.Function0;

public final class SettingsDialogLambda implements O5.e_2
{
    public final int kind;
    public final Object target;
    public final Object title;
    public final Object subtitle;
    public final O5.a_2 onClick;
    public final Object tag;
    public final Object detail;
    public final B5.c_2 onSelect;

    /**
     * kind 1 keeps its strings one field along: target holds the title, title the subtitle,
     * subtitle the tag, tag the detail and detail the action. invoke reads them back in that order.
     */
    public SettingsDialogLambda(String title, String subtitle, String tag, O5.a_2 onClick, String detail, String action, O5.c_2 onAction, int flags) {
        this.kind = 1;
        this.target = title;
        this.title = subtitle;
        this.subtitle = tag;
        this.onClick = onClick;
        this.tag = detail;
        this.detail = action;
        this.onSelect = onAction;
    }

    public SettingsDialogLambda(BubbleView state, O5.a_2 remaining, O5.a_2 onMenu, O5.a_2 onOpenStats, O5.a_2 onOpenFocus, O5.a_2 onOpenPlan, O5.a_2 onOpenSchedules, int flags) {
        // Kind 0 stores remaining in onClick, onMenu in title, onOpenStats in subtitle,
        // onOpenFocus in tag, onOpenPlan in detail and onOpenSchedules in onSelect; flags is not
        // kept.
        this.kind = 0;
        this.target = state;
        this.onClick = remaining;
        this.title = onMenu;
        this.subtitle = onOpenStats;
        this.tag = onOpenFocus;
        this.detail = onOpenPlan;
        this.onSelect = onOpenSchedules;
    }

    @Override
    public final Object invoke(Object o1, Object o2)
    {
        switch (kind) {
            case 0: {
                N.p_2 composer = (N.p_2) o1;
                // The last argument is N.d_2.V applied to a fixed constant (49 here, 1575937 in
                // the other branch), not anything taken from o2.
                int $dirty = N.d_2.V(49);
                BubbleView state = (BubbleView) target;
                O5.a_2 onOpenPlan = (O5.a_2) this.detail;
                O5.a_2 onOpenSchedules = (O5.a_2) this.onSelect;
                // Each O5.a_2 field must also be a Function0 at runtime, or these casts throw
                // ClassCastException.
                HomeScreenKt.HomeContent(state, (Function0) onClick, (Function0) title, (Function0) subtitle, (Function0) tag, (Function0) onOpenPlan, (Function0) onOpenSchedules, composer, $dirty);
                return B5.o_2.a;
            }
            default: {
                N.p_2 composer = (N.p_2) o1;
                int $dirty = N.d_2.V(1575937);
                String title = (String) target;
                String subtitle = (String) this.title;
                String tag = (String) this.subtitle;
                String detail = (String) this.tag;
                String action = (String) this.detail;
                O5.c_2 onAction = (O5.c_2) this.onSelect;
                UiUtils.SettingsRow(title, subtitle, tag, onClick, detail, action, onAction, composer, $dirty);
                return B5.o_2.a;
            }
        }
    }
}
