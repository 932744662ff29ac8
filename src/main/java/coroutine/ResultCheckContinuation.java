/*
 * Suspend lambda that compares a SuspendResult passed to invoke with the one captured at
 * construction. create stores that argument in value on a fresh instance, and invoke runs that
 * instance's body at once.
 */
package coroutine;

import app.ring.RingUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResultCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SuspendResult result;
    public Object value;

    public ResultCheckContinuation(SuspendResult result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        ResultCheckContinuation resultCheckContinuation = new ResultCheckContinuation(this.result, continuation);
        resultCheckContinuation.value = value;
        return resultCheckContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        return ((ResultCheckContinuation) create((SuspendResult) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object resumeResult) {
        RingUtils.throwIfFailure(resumeResult);
        SuspendResult argument = (SuspendResult) this.value;
        SuspendResult held = this.result;
        // Returns true only when the held result is neither a ValueResult nor a PendingResult and
        // the argument is that same object. For example, a held FailureResult f gives true for f
        // and false for another FailureResult, while a held ValueResult gives false for any
        // argument.
        return !((held instanceof ValueResult) || (held instanceof PendingResult) || argument != held);
    }
}
