package app.ui3;

/**
 * When cancelJob is false the running job held in jobState is cancelled;
 * otherwise visibleState is reset to false.
 */
public final class StopJobOnToggleCoroutine extends H5.i implements O5.e_2 {
	public final N.a0_2 jobState;
    public final N.a0_2 visibleState;
    public final boolean cancelJob;

	public StopJobOnToggleCoroutine(boolean cancelJob, N.a0_2 jobState, N.a0_2 visibleState, kotlin.coroutines.Continuation completion) {
	    super(2, completion);
		this.cancelJob = cancelJob;
        this.jobState = jobState;
        this.visibleState = visibleState;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Object COROUTINE_SUSPENDED = G5.a_2.COROUTINE_SUSPENDED;
		l5.u_2.b0(result);
		if (!cancelJob) {
			kotlinx.coroutines.Job activeJob = (kotlinx.coroutines.Job) jobState.getValue();
			if (activeJob != null) {
				// A null job in jobState leaves nothing to cancel, so this branch then does
				// nothing.
				activeJob.cancel(null);
			}
		} else {
			final Boolean value = false;
			visibleState.setValue((Boolean)value);
		}
		return B5.o_2.a;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		final N.a0_2 jobState = this.jobState;
		final N.a0_2 visibleState = this.visibleState;
		return new StopJobOnToggleCoroutine(this.cancelJob, jobState, visibleState, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Every call builds a fresh copy through create and runs it once, so no state is shared
		// between invocations.
		return ((StopJobOnToggleCoroutine) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(B5.o_2.a);
	}
}
