/*
 * Replays PrayerScreens.LabeledSwitchRow with the captured category, texts, checked flag and three
 * callbacks, using the composer taken from p1.
 */
package app.ui3;

public final class SettingsBlockFunction implements O5.e_2 {
    public final O5.c_2 onSwitch;
    public final boolean checked;
    public final int changed;
    public final int category;
    public final String title;
    public final String subtitle;
    public final O5.a_2 onDelete;
    public final O5.a_2 onOpen;
    public final int defaults;

    public SettingsBlockFunction(int category, String title, String subtitle, boolean checked, O5.a_2 onDelete, O5.a_2 onOpen, O5.c_2 onSwitch, int changed, int defaults) {
        this.category = category;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.onSwitch = onSwitch;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on before N.d_2.V; a captured 0 becomes 1 and a captured 6 becomes 7.
        int changedFlags = N.d_2.V(this.changed | 1);
        // The callbacks go in as delete, open, then switch. Swapping them would change which
        // action each control triggers.
        PrayerScreens.LabeledSwitchRow(this.category, this.title, this.subtitle, this.checked, this.onDelete, this.onOpen, this.onSwitch, composer, changedFlags, this.defaults);
        return B5.o_2.a;
    }
}
