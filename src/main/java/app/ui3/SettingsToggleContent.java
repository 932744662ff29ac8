/*
 * Shows one boolean held in checkedState in three ways, chosen by kind: kind 0 as a toggleRow,
 * kind 1 as a K.M_2.b call coloured from the theme text colour, and any other kind as a two-entry
 * selectorRow. Each branch skips its body, calling only composer.R(), when the low two bits of the
 * flags equal 2 and composer.D() is true. Otherwise each branch keeps its callback through
 * composer.M and composer.h0.
 */
package app.ui3;

import app.theme.colors.AppColors;
import app.theme.AppColorsKt;
import app.limit.ValueUpdater;
import app.ui2.ComposeWidgetsKt;
import java.util.List;

public final class SettingsToggleContent implements O5.e_2 {
	public final int kind;
	public final N.a0_2 checkedState;

	public SettingsToggleContent(N.a0_2 checkedState, int kind) {
	    this.kind = kind;
	    this.checkedState = checkedState;
	}

	@Override
	public final Object invoke(final Object o1, final Object o2) {
		switch (kind)
		{
		case 0: {
			final N.p_2 composer = (N.p_2) o1;
			final int changedFlags2 = ((Number) o2).intValue();
			if ((changedFlags2 & 3) == 2 && composer.D()) {
				composer.R();
			} else {
				final N.a0_2 state = checkedState;
				final boolean checked = HomeScreenKt.readBoolean(state);
				composer.X(-782814566);
				Object remembered = composer.M();
				// Only the sentinel check decides whether a new ValueUpdater is built here; unlike
				// the other two kinds, this branch does not consult composer.f(state).
				if (remembered == N.l_2.a) {
					remembered = new ValueUpdater(state, 6);
					composer.h0(remembered);
				}
				final O5.c_2 onChange = (O5.c_2) remembered;
				composer.q(false);
				ComposeWidgetsKt.toggleRow(checked, onChange, composer, 48);
			}
			return B5.o_2.a;
		}

		case 1: {
			final N.p_2 composer = (N.p_2) o1;
			final int i = ((Number) o2).intValue();
			if ((i & 3) != 2 || !composer.D()) {
			    final long c = ((AppColors) composer.k(AppColorsKt.LocalAppColors)).text;
			    composer.X(2060062782);
			    final N.a0_2 state = this.checkedState;
			    final boolean changed = composer.f(state);
			    Object x = composer.M();
			    // A fresh StateUpdateAction replaces the kept one when composer.f(state) is true
			    // or M() returns the sentinel.
			    if (changed || x == N.l_2.a) {
			        x = new StateUpdateAction(state, 10);
			        composer.h0(x);
			    }
			    final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) x;
			    composer.q(false);
			    final androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.i(Z.l_2.a, 48), 4);
			    final androidx.compose.foundation.shape.RoundedCornerShape shape = B.e_2.a;
			    // The single text colour c feeds g0.x_2.c with 0.08f for the background, g0.x_2.c
			    // with 0.12f for l5.u_2.s, and ColoredIconContent unchanged.
			    final androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.a(W5.f.i(sized, shape), g0.x_2.c(c, 0.08f), g0.r_2.a_3);
			    K.M_2.b(action, l5.u_2.s(1, g0.x_2.c(c, 0.12f), background, shape), false, null,
			            V.f.b(-1799808897, new ColoredIconContent(c), composer), composer, 196608, 28);
			} else {
			    composer.R();
			}
			return B5.o_2.a;
		}

		default: {
			final N.p_2 composer2 = (N.p_2) o1;
			final int changedFlags = ((Number) o2).intValue();
			if ((changedFlags & 3) == 2 && composer2.D()) {
				composer2.R();
			} else {
				// Both labels come from fixed string ids, giving a list of exactly two entries
				// that the boolean indexes into.
				final List modes = C5.l_2.b0(new String[]{W5.f.M(2131755849, composer2), W5.f.M(2131755839, composer2)});
				final N.a0_2 state = checkedState;
				// false maps to index 0 and true to index 1; a null value in state throws
				// NullPointerException on unboxing.
				final int selectedIndex = ((Boolean) state.getValue()).booleanValue() ? 1 : 0;
				composer2.X(817947830);
				final boolean changed = composer2.f(state);
				Object x = composer2.M();
				if (changed || x == N.l_2.a) {
					x = new ValueUpdater(state, 24);
					composer2.h0(x);
				}
				final O5.c_2 onSelect = (O5.c_2) x;
				composer2.q(false);
				ComposeWidgetsKt.selectorRow(modes, selectedIndex, onSelect, androidx.compose.foundation.layout.c_2.l(Z.l_2.a, 132), 0.0f, false, composer2, 3072, 48);
			}
			return B5.o_2.a;
		}
		}
	}
}
