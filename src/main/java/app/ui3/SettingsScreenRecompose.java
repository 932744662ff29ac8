/*
 * Keeps every argument of one W5.f.a call so that the call can be repeated. invoke casts o1 to
 * N.p_2, ignores o2, and passes the stored fields, that composer, an adjusted changedFlags and an
 * unchanged defaultFlags.
 */
package app.ui3;

import java.util.List;
import java.util.Set;

public final class SettingsScreenRecompose implements O5.e_2 {
	public final String title;
	public final List items;
	public final Set selected;
	public final O5.c_2 onSelect;
	public final O5.a_2 onBack;
	public final O5.e_2 top;
	public final V.a_2 bottom;
	public final int changedFlags;
	public final int defaultFlags;

    public SettingsScreenRecompose(
            String title,
            List items,
            Set selected,
            O5.c_2 onSelect,
            O5.a_2 onBack,
            O5.e_2 top,
            V.a_2 bottom,
            int changedFlags, int defaultFlags
    ) {
        this.title = title;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.top = top;
        this.bottom = bottom;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, final Object o2) {

	    final N.p_2 composer = (N.p_2) o1;

		// ORing with 1 sets the lowest bit before N.d_2.V is applied: changedFlags 6 becomes 7,
		// while 7 stays 7.
		final int updatedFlags = N.d_2.V(this.changedFlags | 1);
		W5.f.a(this.title, this.items, this.selected, this.onSelect, this.onBack, this.top, this.bottom, composer, updatedFlags, this.defaultFlags);
		return B5.o_2.a;

    }
}
