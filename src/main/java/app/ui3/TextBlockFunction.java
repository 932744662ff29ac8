/*
 * Replays one of two text composables with the captured title and text, using the composer taken
 * from p1.
 */
package app.ui3;

import app.ring.RingUtils;
import app.ui.UiUtils;

/**
 * kind 0 renders RingUtils.SectionHeader and any other value renders UiUtils.showFaqItem. Both
 * receive title, then text.
 */
public final class TextBlockFunction implements O5.e_2 {
    public final int kind;
    public final String title;
    public final String text;

    public TextBlockFunction(String title, int flags, int kind, String text) {
        this.kind = kind;
        this.title = title;
        this.text = text;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                N.p_2 composer = (N.p_2) p1;
                ((Integer) p2).getClass();
                // Both branches pass the fixed flag value N.d_2.V(1), not a captured one.
                RingUtils.SectionHeader(this.title, this.text, composer, N.d_2.V(1));
                return B5.o_2.a;
            default:
                N.p_2 composer2 = (N.p_2) p1;
                ((Integer) p2).getClass();
                UiUtils.showFaqItem(this.title, this.text, composer2, N.d_2.V(1));
                return B5.o_2.a;
        }
    }
}
