/*
 * Forwards the stored size, text, bold flag and style to HomeScreenKt.ProgressLabel with the
 * incoming composer.
 */
package app.ui3;

import kotlin.Unit;

public final class ColorLambda implements O5.e_2 {
    public final float size;
    public final String text;
    public final boolean bold;
    public final r.m_2 style;

    public ColorLambda(float size, String text, boolean bold, r.m_2 style, int i) {
        this.size = size;
        this.text = text;
        this.bold = bold;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        ((Number) changedArg).intValue();
        // The second argument's value is read and dropped, and the flags passed on come from
        // N.d_2.V(1) instead.
        int changed = N.d_2.V(1);
        HomeScreenKt.ProgressLabel(this.size, this.text, this.bold, this.style, composer, changed);
        return Unit.INSTANCE;
    }
}
