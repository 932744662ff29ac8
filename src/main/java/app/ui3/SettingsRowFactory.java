package app.ui3;

import app.prefs.BlockStore;
import app.theme.colors.AppColors;
import app.theme.AppColorsKt;
import app.limit.ActionHandler2;
import app.ui2.ComposeWidgetsKt;

/**
 * Shared composable lambdas for settings rows; the instance's kind selects the row.
 */
public final class SettingsRowFactory implements O5.e_2 {
	/**
	 * kind is fixed for each shared instance. Kinds 0 to 5 return the result of q.J_2.e, and the
	 * rest draw a row and return B5.o_2.a. Adding a row needs a new kind and a matching case.
	 */
	public static final SettingsRowFactory titleBlock = new SettingsRowFactory(0);
	public static final SettingsRowFactory subtitleBlock = new SettingsRowFactory(1);
	public static final SettingsRowFactory descriptionBlock = new SettingsRowFactory(2);
	public static final SettingsRowFactory iconBlock = new SettingsRowFactory(3);
	public static final SettingsRowFactory buttonBlock = new SettingsRowFactory(4);
	public static final SettingsRowFactory spacerBlock = new SettingsRowFactory(5);
	public static final SettingsRowFactory toggleBlockA = new SettingsRowFactory(6);
	public static final SettingsRowFactory emptyBlock = new SettingsRowFactory(7);
	public static final SettingsRowFactory linkBlock = new SettingsRowFactory(8);
	public static final SettingsRowFactory footerBlock = new SettingsRowFactory(9);
	public static final SettingsRowFactory toggleBlockB = new SettingsRowFactory(10);
	public static final SettingsRowFactory toggleBlockC = new SettingsRowFactory(11);
	public static final SettingsRowFactory toggleBlockD = new SettingsRowFactory(12);
	public final int kind;

	public SettingsRowFactory(int kind) {
	    this.kind = kind;
	}

	@Override
    public final Object invoke(final Object o1, final Object o2) {
    	N.p_2 composer;
    	switch (kind) {
    	case 0:
    		composer = (N.p_2) o1;
    		((Number) o2).intValue();
    		return q.J_2.e(composer, -883464591, 2131755524, composer, false);

    	case 1:
    		composer = (N.p_2) o1;
    		((Number) o2).intValue();
    		return q.J_2.e(composer, 1313061774, 2131755525, composer, false);

    	case 2:
    		composer = (N.p_2) o1;
    		((Number) o2).intValue();
    		return q.J_2.e(composer, -2061450328, 2131755521, composer, false);

    	case 3:
    		composer = (N.p_2) o1;
    		((Number) o2).intValue();
    		return q.J_2.e(composer, -28555899, 2131755523, composer, false);

    	case 4:
    		composer = (N.p_2) o1;
    		((Number) o2).intValue();
    		return q.J_2.e(composer, 30079209, 2131755516, composer, false);

    	case 5:
    		composer = (N.p_2) o1;
    		((Number) o2).intValue();
    		return q.J_2.e(composer, 2062973638, 2131755523, composer, false);

    	case 6: {
    		final N.p_2 composer7 = (N.p_2) o1;
    		final int changedFlags3 = ((Number) o2).intValue();
    		// Content is built unless the low two bits of the flags equal 2 and composer.D()
    		// returns true; in that case composer.R() runs instead.
    		if ((changedFlags3 & 3) != 2 || !composer7.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			// The switch state is read from BlockStore on each pass, not kept in a remembered
    			// value.
    			final boolean focusStrict = store.isFocusStrict();
    			composer7.X(768560079);
    			Object value = composer7.M();
    			// The handler is built once per slot and never re-keyed. Each toggle kind uses its
    			// own ActionHandler2 code, from 12 through 16.
    			if (value == N.l_2.a) {
    				value = new ActionHandler2(12);
    				composer7.h0(value);
    			}
    			final O5.c_2 callback2 = (O5.c_2) value;
    			composer7.q(false);
    			ComposeWidgetsKt.toggleSwitch(focusStrict, callback2, false, composer7, 48, 4);
    		} else {
    			composer7.R();
    		}
    		return B5.o_2.a;
    	}

    	case 7: {
    		final N.p_2 composer4 = (N.p_2) o1;
    		final int i6 = ((Number) o2).intValue();
    		if ((i6 & 3) != 2 || !composer4.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean reelBuzz = store.isReelBuzzOn();
    			composer4.X(2011273710);
    			Object it2 = composer4.M();
    			if (it2 == N.l_2.a) {
    				it2 = new ActionHandler2(13);
    				composer4.h0(it2);
    			}
    			final O5.c_2 callback = (O5.c_2) it2;
    			composer4.q(false);
    			ComposeWidgetsKt.toggleSwitch(reelBuzz, callback, false, composer4, 48, 4);
    		} else {
    			composer4.R();
    		}
    		return B5.o_2.a;
    	}

    	case 8: {
    		final N.p_2 composer6 = (N.p_2) o1;
    		final int changedFlags2 = ((Number) o2).intValue();
    		if ((changedFlags2 & 3) != 2 || !composer6.D()) {
    			final String text = W5.f.M(2131755945, composer6);
    			final long c = ((AppColors) composer6.k(AppColorsKt.LocalAppColors)).text;
    			K.s1_2.b(text, null, c, p2.f.y(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 3072, 0, 131058);
    		} else {
    			composer6.R();
    		}
    		return B5.o_2.a;
    	}

    	case 9: {
    		final N.p_2 composer5 = (N.p_2) o1;
    		final int i7 = ((Number) o2).intValue();
    		// Kind 9 draws nothing; the only call it may make is composer.R().
    		if ((i7 & 3) == 2 && composer5.D()) {
    			composer5.R();
    		}
    		return B5.o_2.a;
    	}

    	case 10: {
    		final N.p_2 composer3 = (N.p_2) o1;
    		final int changedFlags4 = ((Number) o2).intValue();
    		if ((changedFlags4 & 3) != 2 || !composer3.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean huEnd = store.isHeadsUpAtEnd();
    			composer3.X(-2080324779);
    			Object value5 = composer3.M();
    			if (value5 == N.l_2.a) {
    				value5 = new ActionHandler2(14);
    				composer3.h0(value5);
    			}
    			final O5.c_2 callback5 = (O5.c_2) value5;
    			composer3.q(false);
    			ComposeWidgetsKt.toggleSwitch(huEnd, callback5, false, composer3, 48, 4);
    		} else {
    			composer3.R();
    		}
    		return B5.o_2.a;
    	}

    	case 11: {
    		final N.p_2 composer2 = (N.p_2) o1;
    		final int i3 = ((Number) o2).intValue();
    		if ((i3 & 3) != 2 || !composer2.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean rbOn = store.isRbOn();
    			composer2.X(934834808);
    			Object value4 = composer2.M();
    			if (value4 == N.l_2.a) {
    				value4 = new ActionHandler2(15);
    				composer2.h0(value4);
    			}
    			final O5.c_2 callback4 = (O5.c_2) value4;
    			composer2.q(false);
    			ComposeWidgetsKt.toggleSwitch(rbOn, callback4, false, composer2, 48, 4);
    		} else {
    			composer2.R();
    		}
    		return B5.o_2.a;
    	}

    	// Reached by kind 12 and by any kind without its own case.
    	default: {
    		composer = (N.p_2) o1;
    		final int i2 = ((Number) o2).intValue();
    		if ((i2 & 3) == 2 && composer.D()) {
    			composer.R();
    		} else {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean reelBubble = store.isReelBubbleOn();
    			composer.X(-1852552680);
    			Object value3 = composer.M();
    			if (value3 == N.l_2.a) {
    				value3 = new ActionHandler2(16);
    				composer.h0(value3);
    			}
    			final O5.c_2 callback3 = (O5.c_2) value3;
    			composer.q(false);
    			ComposeWidgetsKt.toggleSwitch(reelBubble, callback3, false, composer, 48, 4);
    		}
    		return B5.o_2.a;
    	}
    	}
    }
}
