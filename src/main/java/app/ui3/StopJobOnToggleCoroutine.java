/*
 * invoke builds a fresh instance through create and runs invokeSuspend with B5.o_2.a.
 * invokeSuspend passes the result to l5.u_2.b0 before acting on shown. No step suspends, so each
 * call completes in a single pass.
 */
package app.ui3;

/**
 * When shown is false the running job held in jobState is cancelled;
 * otherwise closedState is reset to false.
 */
public final class StopJobOnToggleCoroutine extends H5.i implements O5.e_2 {
	public final N.a0_2 jobState;
    public final N.a0_2 closedState;
    public final boolean shown;

	public StopJobOnToggleCoroutine(boolean shown, N.a0_2 jobState, N.a0_2 closedState, kotlin.coroutines.Continuation completion) {
	    super(2, completion);
		this.shown = shown;
        this.jobState = jobState;
        this.closedState = closedState;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		l5.u_2.b0(result);
		if (!shown) {
			kotlinx.coroutines.Job activeJob = (kotlinx.coroutines.Job) jobState.getValue();
			// A missing job is skipped, so a run with shown false before any job is stored changes
			// nothing.
			if (activeJob != null) {
				activeJob.cancel(null);
			}
		} else {
			closedState.setValue(Boolean.FALSE);
		}
		return B5.o_2.a;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		// value is ignored; the copy carries the same shown flag and state holders, so each run
		// acts on what was captured at construction.
		return new StopJobOnToggleCoroutine(this.shown, this.jobState, this.closedState, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((StopJobOnToggleCoroutine) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(B5.o_2.a);
	}
}
