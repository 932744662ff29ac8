/*
 * Kotlin coroutine continuation for CloudAccount.sendFeedback. invokeSuspend resumes the suspended
 * call.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendFeedbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public SendFeedbackContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its low bits, then re-enters sendFeedback with three
        // nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendFeedback(null, null, null, this);
    }
}
