/*
 * Captures the five arguments of a promptScreen call and replays them, with the given composer,
 * each time it is invoked.
 */
package app.limit;

import app.block.BlockScreenKt;

public final class PromptScreenBody implements O5.e_2 {
	public final String title;
	public final String packageName;
	public final long startTime;
	public final long endTime;
	public final boolean active;

	/**
	 * The trailing int is not stored. Only the first five values are kept.
	 */
	public PromptScreenBody(String title, String packageName, long startTime, long endTime, boolean active, int i) {
		this.title = title;
		this.packageName = packageName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.active = active;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		// changedArg must be an Integer, but its value is not used.
		N.p_2 composer = (N.p_2) composerArg;
		((Integer) changedArg).getClass();
		// The fields are passed in declaration order, followed by the composer and then
		// N.d_2.V(7).
		BlockScreenKt.promptScreen(this.title, this.packageName, this.startTime, this.endTime, this.active, composer, N.d_2.V(7));
		return B5.o_2.a;
	}
}
