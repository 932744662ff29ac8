/*
 * Kotlin coroutine continuation for CloudAccount.getGoogleIdToken. It keeps one boolean across
 * suspension, and invokeSuspend resumes the call.
 */
package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GoogleIdTokenContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public GoogleIdTokenContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its lower bits, before calling getGoogleIdToken
        // again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getGoogleIdToken(null, false, this);
    }
}
