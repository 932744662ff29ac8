/*
 * Passes 0L to timerState.f whenever a() is called. The lifecycle scope argument is not kept.
 */
package app.limit;

public final class TimerResetOnDispose implements J1.d_2 {
	public final N.f0_2 timerState;

	public TimerResetOnDispose(androidx.lifecycle.compose.LifecycleResumePauseEffectScope scope, N.f0_2 timerState) {
		this.timerState = timerState;
	}

	@Override // J1.d_2
	public void a() {
		this.timerState.f(0L);
	}
}
