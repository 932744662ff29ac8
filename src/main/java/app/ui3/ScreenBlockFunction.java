package app.ui3;

import app.ui.UiUtils;

public final /* synthetic */ class ScreenBlockFunction implements O5.e_2 {
    public final /* synthetic */ O5.c_2 f$0;
    public final /* synthetic */ O5.a_2 f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ float f$3;
    public final /* synthetic */ boolean f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;

    public /* synthetic */ ScreenBlockFunction(O5.c_2 callback, O5.a_2 action, boolean firstFlag, float value, boolean secondFlag, int changed, int defaults) {
        this.f$0 = callback;
        this.f$1 = action;
        this.f$2 = firstFlag;
        this.f$3 = value;
        this.f$4 = secondFlag;
        this.f$5 = changed;
        this.f$6 = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // Arguments are passed in field order. 1 is ORed into the captured changed flags before V,
        // and defaults pass through unchanged.
        UiUtils.loginScreen(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer, N.d_2.V(this.f$5 | 1), this.f$6);
        return B5.o_2.a;
    }
}
