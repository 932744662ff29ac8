package app.ui3;

import app.ui2.WidgetsKt;

public final /* synthetic */ class TextFieldBlockFunction implements O5.e_2 {
    public final /* synthetic */ V.a_2 f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ androidx.compose.ui.Modifier f$6;
    public final /* synthetic */ float f$7;

    /**
     * The constructor order differs from the field numbering. SettingsItem receives id, title,
     * subtitle, modifier, size and content in that order.
     */
    public /* synthetic */ TextFieldBlockFunction(int id, String title, String subtitle, androidx.compose.ui.Modifier modifier, float size, V.a_2 content, int changed, int defaults) {
        this.f$2 = id;
        this.f$4 = title;
        this.f$5 = subtitle;
        this.f$6 = modifier;
        this.f$7 = size;
        this.f$0 = content;
        this.f$1 = changed;
        this.f$3 = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // 1 is ORed into the captured changed flags before V, and defaults pass through unchanged.
        WidgetsKt.SettingsItem(this.f$2, this.f$4, this.f$5, this.f$6, this.f$7, this.f$0, composer, N.d_2.V(this.f$1 | 1), this.f$3);
        return B5.o_2.a;
    }
}
