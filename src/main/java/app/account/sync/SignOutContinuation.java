/*
 * Kotlin coroutine continuation for CloudAccount.signOutAndReset. It keeps an account in L$0
 * across suspension.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutContinuation extends ContinuationImpl {
    public CloudAccount L$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public SignOutContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping the step bits, then resumes through
        // signOutAndReset.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signOutAndReset(this);
    }
}
