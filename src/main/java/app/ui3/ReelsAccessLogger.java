/*
 * A coroutine body that logs a "reels_access" analytics event naming the current step. invoke
 * builds a fresh copy through create and runs invokeSuspend on it once, so the captured context
 * and state are never consumed by the original object. Nothing is logged while the step state
 * holds zero or less.
 */
package app.ui3;

import android.content.Context;
import app.ring.RingUtils;
import app.account.sync.AnalyticsHelper;

public final class ReelsAccessLogger extends H5.i implements O5.e_2 {
    public final Context context;
    public final N.a0_2 state;

    public ReelsAccessLogger(Context context, N.a0_2 state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation continuation) {
        // p1 is ignored. The copy shares this instance's context and state objects and carries
        // only the new continuation.
        return new ReelsAccessLogger(this.context, this.state, continuation);
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        // The casts require a CoroutineScope and a Continuation. A wrong type throws
        // ClassCastException before anything is logged.
        ReelsAccessLogger logger = (ReelsAccessLogger) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Object unit = B5.o_2.a;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is checked with RingUtils.throwIfFailure before the state is read.
        RingUtils.throwIfFailure(result);
        N.a0_2 mutableState = this.state;
        // Only positive steps log, so the empty first entry is never sent. Step 1 sends
        // "disclosure", 2 sends "not_sure" and 3 sends "guide".
        if (((Number) mutableState.getValue()).intValue() > 0) {
            AnalyticsHelper.INSTANCE.logEvent(this.context, "reels_access", new kotlin.Pair[]{new B5.h_2("step", C5.l_2.b0(new String[]{"", "disclosure", "not_sure", "guide"}).get(((Number) mutableState.getValue()).intValue())).toPair()});
        }
        return B5.o_2.a;
    }
}
