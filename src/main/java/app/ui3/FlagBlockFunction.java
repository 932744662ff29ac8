package app.ui3;

import app.ui.UiUtils;

public final /* synthetic */ class FlagBlockFunction implements O5.e_2 {
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ FlagBlockFunction(int changed, boolean flag) {
        this.f$0 = flag;
        this.f$1 = changed;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // 1 is ORed into the captured changed flags before V is applied. p2 is only checked to be
        // an Integer.
        UiUtils.OptionSection(N.d_2.V(this.f$1 | 1), composer, this.f$0);
        return B5.o_2.a;
    }
}
