package app.limit;

import com.elbetia.app.PauseActivity;

import app.prefs.DurationText;
import app.pause.PauseScreenKt;
import app.prefs.BlockStore;
import app.prefs.Limits;
import app.prefs.UsageTracker;
import app.theme.colors.AppColorsKey;

import java.util.Map;

/**
 * Compose content for the pause screen. The default kind wraps kind 0 in appTheme, passing
 * appName, activity and pkg unchanged.
 */
public final class PauseScreenContent implements O5.e_2 {
	public final int kind;
	public final String appName;
	public final PauseActivity activity;
	public final String pkg;

	public PauseScreenContent(String appName, PauseActivity pauseActivity, String pkg, int kind) {
		this.kind = kind;
		this.appName = appName;
		this.activity = pauseActivity;
		this.pkg = pkg;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		N.p_2 composer = (N.p_2) composerArg;
		int changed = ((Number) changedArg).intValue();
		kotlin.Unit unit = B5.o_2.a;
		String pkg = this.pkg;
		switch (this.kind) {
			case 0:
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					PauseActivity pauseActivity = this.activity;
					String remainingText;
					// remainingText stays null when there is no daily limit, and pauseScreen
					// receives that null.
					if (!BlockStore.INSTANCE.isLimitEnabled()) {
						remainingText = null;
					} else {
						// Usage is read once and shared by usedMillis and openCount, so both
						// values come from the same snapshot.
						Map usage = UsageTracker.Companion.assembleTodayUsage(pauseActivity);
						// The limit is converted from minutes to milliseconds with a long
						// multiply. For example, 30 minutes becomes 1,800,000 ms. DurationText takes seconds.
						remainingText = DurationText.INSTANCE.format((int) (Limits.INSTANCE.remainingTime(BlockStore.INSTANCE.getGoalMinutesToday() * 60000L, UsageTracker.Companion.roundedBlockedUsageMs(pauseActivity, usage), UsageTracker.Companion.blockedUsageMs(pauseActivity, usage)) / 1000));
					}
					composer.X(1309349061);
					boolean invalid = composer.f(pauseActivity);
					Object remembered = composer.M();
					N.U_2 empty = N.l_2.a;
					if (invalid || remembered == empty) {
						b.B_2 function = new b.B_2(0, pauseActivity, PauseActivity.class, "goHome", "goHome()V", 0, 9);
						composer.h0(function);
						remembered = function;
					}
					U5.e_2 goHomeFunction = (U5.e_2) remembered;
					composer.q(false);
					O5.a_2 onGoHome = (O5.a_2) goHomeFunction;
					composer.X(1309350336);
					// This uses a non-short-circuit |, so both pkg and activity are checked on
					// every pass.
					boolean invalid2 = composer.f(pkg) | composer.f(pauseActivity);
					Object remembered2 = composer.M();
					if (invalid2 || remembered2 == empty) {
						// The PauseAction is rebuilt when either key changed, so it never captures
						// a stale package.
						remembered2 = new PauseAction(0, pkg, pauseActivity);
						composer.h0(remembered2);
					}
					O5.a_2 onAction = (O5.a_2) remembered2;
					composer.q(false);
					PauseScreenKt.pauseScreen(this.appName, remainingText, onGoHome, onAction, composer, 0);
				}
				break;
			default:
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					AppColorsKey.appTheme(V.f.b(-607227978, new PauseScreenContent(this.appName, this.activity, pkg, 0), composer), composer, 6);
				}
				break;
		}
		return unit;
	}
}
