package app.ui3;

import app.ring.RingUtils;

public final /* synthetic */ class LayoutBlockFunction implements O5.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ androidx.compose.ui.Modifier f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ LayoutBlockFunction(androidx.compose.ui.Modifier modifier, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.f$0 = modifier;
        this.f$1 = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0:
                N.p_2 composer = (N.p_2) p1;
                ((Integer) p2).getClass();
                // Both classId values make the same call. The flags are always V(1), and only the
                // captured defaults vary.
                RingUtils.NotificationPermissionCard(this.f$0, composer, N.d_2.V(1), this.f$1);
                return B5.o_2.a;
            default:
                N.p_2 composer2 = (N.p_2) p1;
                ((Integer) p2).getClass();
                RingUtils.NotificationPermissionCard(this.f$0, composer2, N.d_2.V(1), this.f$1);
                return B5.o_2.a;
        }
    }
}
