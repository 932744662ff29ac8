/*
 * Keeps two colors, an option list and a selection callback, and hands them, with the composer
 * taken from p1, to SettingsSectionsKt.PlanPage each time invoke runs. The kind field is set but
 * does not change which call is made. Each call returns B5.o_2.a.
 */
package app.ui3;

import app.settings.SettingsSectionsKt;

import java.util.List;

/**
 * This is a deferred call to the settings' plan section (PlanPage) with the captured arguments. Both kind
 * branches make the same call.
 */
public final class ActionLambda implements O5.e_2 {
    public final int kind;
    public final long backgroundColor;
    public final List options;
    public final O5.a_2 onSelect;
    public final long selectedColor;

    public ActionLambda(long backgroundColor, List options, O5.a_2 onSelect, long selectedColor, int flags, int kind) {
        this.kind = kind;
        this.backgroundColor = backgroundColor;
        this.options = options;
        this.onSelect = onSelect;
        this.selectedColor = selectedColor;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Only p1 feeds the call. The cast on p2 just makes a second argument that is not
                // an Integer fail with ClassCastException, and a null p2 fail with
                // NullPointerException.
                N.p_2 composer = (N.p_2) p1;
                ((Integer) p2).getClass();
                // The flags passed are always N.d_2.V(1), not anything captured at construction.
                SettingsSectionsKt.PlanPage(this.backgroundColor, this.options, this.onSelect, this.selectedColor, composer, N.d_2.V(1));
                return B5.o_2.a;
            default:
                N.p_2 composer2 = (N.p_2) p1;
                ((Integer) p2).getClass();
                SettingsSectionsKt.PlanPage(this.backgroundColor, this.options, this.onSelect, this.selectedColor, composer2, N.d_2.V(1));
                return B5.o_2.a;
        }
    }
}
