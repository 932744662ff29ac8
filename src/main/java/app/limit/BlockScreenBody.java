/*
 * Holds the ten arguments of one blockScreen call and replays them when invoked with a composer,
 * so the screen can be drawn later from the captured values without reading any live state.
 */
package app.limit;

import app.block.BlockScreenKt;

public final class BlockScreenBody implements O5.e_2 {
	public final String line;
	public final String appLabel;
	public final String reason;
	public final int shownCount;
	public final String pkg;
	public final String presetName;
	public final long untilMs;
	public final boolean sleep;
	public final O5.a_2 onGoHome;
	public final O5.a_2 onFinish;

	/**
	 * The final int is not stored, so only the first ten arguments reach blockScreen.
	 */
	public BlockScreenBody(String line, String appLabel, String reason, int shownCount, String pkg, String presetName, long untilMs, boolean sleep, O5.a_2 onGoHome, O5.a_2 onFinish, int i2) {
		this.line = line;
		this.appLabel = appLabel;
		this.reason = reason;
		this.shownCount = shownCount;
		this.pkg = pkg;
		this.presetName = presetName;
		this.untilMs = untilMs;
		this.sleep = sleep;
		this.onGoHome = onGoHome;
		this.onFinish = onFinish;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		// The cast fails unless changedArg is an Integer. Its value is otherwise ignored.
		N.p_2 composer = (N.p_2) composerArg;
		((Integer) changedArg).getClass();
		// The captured fields are passed in declaration order, with the composer and then
		// N.d_2.V(1) as the last two arguments.
		BlockScreenKt.blockScreen(this.line, this.appLabel, this.reason, this.shownCount, this.pkg, this.presetName, this.untilMs, this.sleep, this.onGoHome, this.onFinish, composer, N.d_2.V(1));
		return B5.o_2.a;
	}
}
