/*
 * Draws an element in the theme's accent color through K.H.b only when the stored list contains
 * the stored id, and draws nothing otherwise.
 */
package app.ui3;

import app.theme.colors.AppColors;
import kotlin.Unit;

import java.util.ArrayList;

public final class BadgeRenderer implements O5.e_2 {
    public final ArrayList ids;
    public final int id;
    public final AppColors theme;

    public BadgeRenderer(ArrayList ids, int id, AppColors theme) {
        this.ids = ids;
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        // When the low two bits of the second argument equal 2 and composer.D() is true,
        // composer.R() runs and the method returns before any drawing.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            if (composer.D()) {
                composer.R();
                return Unit.INSTANCE;
            }
        }
        // id is boxed to an Integer for contains, so only Integer entries in the list can match
        // it.
        if (this.ids.contains(this.id)) {
            K.H.b(a.a_2.z(), null, this.theme.accent, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
