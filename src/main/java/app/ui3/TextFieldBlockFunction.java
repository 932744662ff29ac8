/*
 * Replays WidgetsKt.SettingsItem with an icon, two texts, a modifier, a height and a V.a_2 content
 * block, using the composer taken from p1.
 */
package app.ui3;

import app.ui2.WidgetsKt;

public final class TextFieldBlockFunction implements O5.e_2 {
    public final V.a_2 content;
    public final int changed;
    public final int icon;
    public final int defaults;
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.Modifier modifier;
    public final float height;

    public TextFieldBlockFunction(int icon, String title, String subtitle, androidx.compose.ui.Modifier modifier, float height, V.a_2 content, int changed, int defaults) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.height = height;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        ((Integer) p2).getClass();
        // The argument order is icon, title, subtitle, modifier, height, content. changed has bit
        // 0 set before N.d_2.V, and defaults is passed unchanged.
        WidgetsKt.SettingsItem(this.icon, this.title, this.subtitle, this.modifier, this.height, this.content, composer, N.d_2.V(this.changed | 1), this.defaults);
        return B5.o_2.a;
    }
}
