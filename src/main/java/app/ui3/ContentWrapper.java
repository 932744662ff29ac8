/*
 * Draws ComposeWidgetsKt.toggleSwitch bound to the stored flag and callback, unless the early
 * return below takes effect.
 */
package app.ui3;

import app.ui2.ComposeWidgetsKt;
import kotlin.Unit;

public final class ContentWrapper implements O5.e_2 {
    public final boolean flag;
    public final O5.c_2 callback;

    public ContentWrapper(O5.c_2 callback, boolean flag) {
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        // Low two bits equal to 2 together with composer.D() being true make composer.R() run in
        // place of drawing.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            if (composer.D()) {
                composer.R();
                return Unit.INSTANCE;
            }
        }
        // The false argument and the trailing 0 and 4 are fixed, so only flag and callback differ
        // between calls.
        ComposeWidgetsKt.toggleSwitch(this.flag, this.callback, false, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
