/*
 * Thirteen shared singletons, kinds 0 to 12, each select one branch of invoke, and every branch
 * takes o1 as the N.p_2 and o2 as a Number. Kinds 0 to 5 return q.J_2.e with two fixed numbers.
 * Kinds 6, 7, 10, 11 and 12 read one BlockStore flag and hand it to toggleSwitch together with a
 * cached ActionHandler2. Kind 8 draws text, and kind 9 draws nothing.
 */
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
	public static final SettingsRowFactory titleBlock = new SettingsRowFactory(0);
	public static final SettingsRowFactory subtitleBlock = new SettingsRowFactory(1);
	public static final SettingsRowFactory descriptionBlock = new SettingsRowFactory(2);
	public static final SettingsRowFactory iconBlock = new SettingsRowFactory(3);
	public static final SettingsRowFactory buttonBlock = new SettingsRowFactory(4);
	public static final SettingsRowFactory spacerBlock = new SettingsRowFactory(5);
	public static final SettingsRowFactory toggleBlockA = new SettingsRowFactory(6);
	/**
	 * Kind 7 renders the isReelBuzzOn toggle, not an empty block.
	 */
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
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		// The body runs unless the low two bits of changed equal 2 and composer.D() returns
    		// true. For example, changed 6 (binary 110) gives 2, so D() decides; changed 1 gives
    		// 1, so the body always runs. When the body is skipped, only composer.R() is called.
    		if ((changed & 3) != 2 || !composer.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean focusStrict = store.isFocusStrict();
    			composer.X(768560079);
    			// A new ActionHandler2 is built and passed to composer.h0 only when composer.M()
    			// returns the sentinel N.l_2.a; otherwise the object that M() returned becomes the
    			// callback.
    			Object value = composer.M();
    			if (value == N.l_2.a) {
    				// Each toggle kind passes its own ActionHandler2 argument: 12 for kind 6, 13
    				// for kind 7, 14 for kind 10, 15 for kind 11 and 16 for kind 12.
    				value = new ActionHandler2(12);
    				composer.h0(value);
    			}
    			final O5.c_2 callback = (O5.c_2) value;
    			composer.q(false);
    			// The flag is read from BlockStore on every pass through this branch, while the
    			// callback is the one kept through composer.
    			ComposeWidgetsKt.toggleSwitch(focusStrict, callback, false, composer, 48, 4);
    		} else {
    			composer.R();
    		}
    		return B5.o_2.a;
    	}

    	case 7: {
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		if ((changed & 3) != 2 || !composer.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean reelBuzz = store.isReelBuzzOn();
    			composer.X(2011273710);
    			Object value = composer.M();
    			if (value == N.l_2.a) {
    				value = new ActionHandler2(13);
    				composer.h0(value);
    			}
    			final O5.c_2 callback = (O5.c_2) value;
    			composer.q(false);
    			ComposeWidgetsKt.toggleSwitch(reelBuzz, callback, false, composer, 48, 4);
    		} else {
    			composer.R();
    		}
    		return B5.o_2.a;
    	}

    	case 8: {
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		if ((changed & 3) != 2 || !composer.D()) {
    			final String text = W5.f.M(2131755945, composer);
    			// The colour is the text field of the AppColors returned by composer.k for
    			// LocalAppColors, the string comes from W5.f.M with a fixed id, and p2.f.y(14) is
    			// passed alongside them.
    			final long c = ((AppColors) composer.k(AppColorsKt.LocalAppColors)).text;
    			K.s1_2.b(text, null, c, p2.f.y(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
    		} else {
    			composer.R();
    		}
    		return B5.o_2.a;
    	}

    	case 9: {
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		// Kind 9 has no body: whichever way the check goes it returns B5.o_2.a, calling
    		// composer.R() only when the skip condition holds.
    		if ((changed & 3) == 2 && composer.D()) {
    			composer.R();
    		}
    		return B5.o_2.a;
    	}

    	case 10: {
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		if ((changed & 3) != 2 || !composer.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean huEnd = store.isHeadsUpAtEnd();
    			composer.X(-2080324779);
    			Object value = composer.M();
    			if (value == N.l_2.a) {
    				value = new ActionHandler2(14);
    				composer.h0(value);
    			}
    			final O5.c_2 callback = (O5.c_2) value;
    			composer.q(false);
    			ComposeWidgetsKt.toggleSwitch(huEnd, callback, false, composer, 48, 4);
    		} else {
    			composer.R();
    		}
    		return B5.o_2.a;
    	}

    	case 11: {
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		if ((changed & 3) != 2 || !composer.D()) {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean rbOn = store.isRbOn();
    			composer.X(934834808);
    			Object value = composer.M();
    			if (value == N.l_2.a) {
    				value = new ActionHandler2(15);
    				composer.h0(value);
    			}
    			final O5.c_2 callback = (O5.c_2) value;
    			composer.q(false);
    			ComposeWidgetsKt.toggleSwitch(rbOn, callback, false, composer, 48, 4);
    		} else {
    			composer.R();
    		}
    		return B5.o_2.a;
    	}

    	default: {
    		composer = (N.p_2) o1;
    		final int changed = ((Number) o2).intValue();
    		// Kind 12 and any value not matched above land here; the test is written the other way
    		// round, but the outcome is the same as for kinds 6, 7, 10 and 11.
    		if ((changed & 3) == 2 && composer.D()) {
    			composer.R();
    		} else {
    			final BlockStore store = BlockStore.INSTANCE;
    			final boolean reelBubble = store.isReelBubbleOn();
    			composer.X(-1852552680);
    			Object value = composer.M();
    			if (value == N.l_2.a) {
    				value = new ActionHandler2(16);
    				composer.h0(value);
    			}
    			final O5.c_2 callback = (O5.c_2) value;
    			composer.q(false);
    			ComposeWidgetsKt.toggleSwitch(reelBubble, callback, false, composer, 48, 4);
    		}
    		return B5.o_2.a;
    	}
    	}
    }
}
