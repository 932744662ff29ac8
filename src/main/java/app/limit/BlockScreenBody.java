package app.limit;

import app.block.BlockScreenKt;

/**
 * Holds every blockScreen argument so it can be called again later with the same values.
 */
public final class BlockScreenBody implements O5.e_2 {
	public final String title;
	public final String packageName;
	public final String appName;
	public final int mode;
	public final String subtitle;
	public final String hint;
	public final long durationMillis;
	public final boolean enabled;
	public final O5.a_2 onConfirm;
	public final O5.a_2 onCancel;

	public BlockScreenBody(String str, String str2, String str3, int i, String str4, String str5, long j7, boolean z10, O5.a_2 action, O5.a_2 action2, int i2) {
		this.title = str;
		this.packageName = str2;
		this.appName = str3;
		this.mode = i;
		this.subtitle = str4;
		this.hint = str5;
		this.durationMillis = j7;
		this.enabled = z10;
		this.onConfirm = action;
		this.onCancel = action2;
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		// The cast fails unless obj2 is an Integer. Its value is otherwise ignored.
		N.p_2 composer = (N.p_2) obj;
		((Integer) obj2).getClass();
		// Fields are passed in constructor order, so that order must match blockScreen's parameter
		// order.
		BlockScreenKt.blockScreen(this.title, this.packageName, this.appName, this.mode, this.subtitle, this.hint, this.durationMillis, this.enabled, this.onConfirm, this.onCancel, composer, N.d_2.V(1));
		return B5.o_2.a;
	}
}
