package app.ui3;

public final /* synthetic */ class SettingsBlockFunction implements O5.e_2 {
    public final /* synthetic */ O5.c_2 f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ O5.a_2 f$6;
    public final /* synthetic */ O5.a_2 f$7;
    public final /* synthetic */ int f$8;

    /**
     * The constructor order differs from the field numbering. LabeledSwitchRow receives id, title,
     * subtitle, checked, the two actions, then the callback.
     */
    public /* synthetic */ SettingsBlockFunction(int id, String title, String subtitle, boolean checked, O5.a_2 action, O5.a_2 action2, O5.c_2 callback, int changed, int defaults) {
        this.f$3 = id;
        this.f$4 = title;
        this.f$5 = subtitle;
        this.f$1 = checked;
        this.f$6 = action;
        this.f$7 = action2;
        this.f$0 = callback;
        this.f$2 = changed;
        this.f$8 = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // 1 is ORed into the captured changed flags before V, and defaults pass through unchanged.
        int changedFlags = N.d_2.V(this.f$2 | 1);
        PrayerScreens.LabeledSwitchRow(this.f$3, this.f$4, this.f$5, this.f$1, this.f$6, this.f$7, this.f$0, composer, changedFlags, this.f$8);
        return B5.o_2.a;
    }
}
