/*
 * Kotlin coroutine continuation for CloudAccount.signInWithGoogle. It keeps a Task in L$0 across
 * suspension.
 */
package app.account.sync;

import com.google.android.gms.tasks.Task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public Task L$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public SignInContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping the step bits, before re-entering signInWithGoogle
        // with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signInWithGoogle(null, this);
    }
}
