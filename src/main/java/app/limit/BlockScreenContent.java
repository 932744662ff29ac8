/*
 * Builds the block screen through three nested kinds. The default kind wraps kind 1 in appTheme.
 * Kind 1 provides LocalUiScale and renders kind 0. Kind 0 reads the activity's state holders and
 * calls blockScreen. Each outer kind creates a new BlockScreenContent for the same activity, so
 * entering with any kind other than 0 or 1 runs the whole chain. Kind 0 also remembers the goHome
 * and finish references, keyed on the activity.
 */
package app.limit;

import com.elbetia.app.BlockActivity;

import app.block.BlockScreenKt;
import app.theme.colors.AppColorsKey;
import app.ui2.ComposeWidgetsKt;

public final class BlockScreenContent implements O5.e_2 {
	/**
	 * Picks the branch in invoke: 0, 1, or any other value for the themed outer layer.
	 */
	public final int kind;
	public final BlockActivity activity;

	public BlockScreenContent(BlockActivity blockActivity, int kind) {
		this.kind = kind;
		this.activity = blockActivity;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		N.p_2 composer = (N.p_2) composerArg;
		int changed = ((Number) changedArg).intValue();
		kotlin.Unit unit = B5.o_2.a;
		BlockActivity blockActivity = this.activity;
		switch (this.kind) {
			case 0:
				// Skips the body when the low two bits of changed equal 2 and composer.D() is
				// true. Otherwise it recomposes.
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					// The states are read again each time this branch runs, so blockScreen
					// receives their current values rather than values captured at construction.
					String line = (String) blockActivity.lineState.getValue();
					String appLabel = (String) blockActivity.appLabelState.getValue();
					String reason = blockActivity.getReason();
					int shownCount = ((Number) blockActivity.shownCount.getValue()).intValue();
					String pkg = blockActivity.getPkg();
					String presetName = (String) blockActivity.nameState.getValue();
					long untilMs = ((Number) blockActivity.untilState.getValue()).longValue();
					boolean sleep = ((Boolean) blockActivity.sleepState.getValue()).booleanValue();
					composer.X(-799925811);
					// The goHome reference is rebuilt only when composer.h(blockActivity) is true
					// or the slot from composer.M() holds N.l_2.a. Otherwise the stored reference
					// is reused.
					boolean invalid = composer.h(blockActivity);
					Object remembered = composer.M();
					N.U_2 empty = N.l_2.a;
					if (invalid || remembered == empty) {
						b.B_2 goHome = new b.B_2(0, blockActivity, BlockActivity.class, "goHome", "goHome()V", 0, 7);
						composer.h0(goHome);
						remembered = goHome;
					}
					U5.e_2 goHomeFunction = (U5.e_2) remembered;
					composer.q(false);
					O5.a_2 onGoHome = (O5.a_2) goHomeFunction;
					composer.X(-799925491);
					boolean invalid2 = composer.h(blockActivity);
					Object remembered2 = composer.M();
					// This is the same remember pattern as goHome, in its own group and with its
					// own key check, applied to finish.
					if (invalid2 || remembered2 == empty) {
						b.B_2 finish = new b.B_2(0, blockActivity, BlockActivity.class, "finish", "finish()V", 0, 8);
						composer.h0(finish);
						remembered2 = finish;
					}
					U5.e_2 finishFunction = (U5.e_2) remembered2;
					composer.q(false);
					// The remembered finish reference becomes onFinish. The final argument is 0.
					BlockScreenKt.blockScreen(line, appLabel, reason, shownCount, pkg, presetName, untilMs, sleep, onGoHome, (O5.a_2) finishFunction, composer, 0);
				}
				break;
			case 1:
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					// Kind 1 builds kind 0 for the same activity, with LocalUiScale at 1.0f.
					N.d_2.a(ComposeWidgetsKt.LocalUiScale.provides(1.0f), V.f.b(-1045989546, new BlockScreenContent(blockActivity, 0), composer), composer, 56);
				}
				break;
			default:
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					// appTheme renders kind 1, which in turn renders kind 0, so this branch draws
					// the screen inside two wrapping layers.
					AppColorsKey.appTheme(V.f.b(-2073820138, new BlockScreenContent(blockActivity, 1), composer), composer, 6);
				}
				break;
		}
		return unit;
	}
}
