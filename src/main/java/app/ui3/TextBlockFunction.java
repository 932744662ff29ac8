package app.ui3;

import app.ring.RingUtils;
import app.ui.UiUtils;

/**
 * classId 0 renders RingUtils.SectionHeader and any other value renders UiUtils.showFaqItem. Both
 * receive title, then text.
 */
public final /* synthetic */ class TextBlockFunction implements O5.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String f$0;
    public final /* synthetic */ String f$1;

    public /* synthetic */ TextBlockFunction(String title, int flags, int classId, String text) {
        this.$r8$classId = classId;
        this.f$0 = title;
        this.f$1 = text;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0:
                N.p_2 composer = (N.p_2) p1;
                ((Integer) p2).getClass();
                // The flags passed on are always V(1), whatever the caller supplied.
                RingUtils.SectionHeader(this.f$0, this.f$1, composer, N.d_2.V(1));
                return B5.o_2.a;
            default:
                N.p_2 composer2 = (N.p_2) p1;
                ((Integer) p2).getClass();
                UiUtils.showFaqItem(this.f$0, this.f$1, composer2, N.d_2.V(1));
                return B5.o_2.a;
        }
    }
}
