/*
 * Kotlin coroutine continuation for CloudAccount.deleteAccount. Its fields hold values across
 * suspension points, and invokeSuspend resumes the call.
 */
package app.account.sync;

import com.google.firebase.auth.FirebaseUser;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation extends ContinuationImpl {
    public CloudAccount L$0;
    public Object L$1;
    public FirebaseUser L$2;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public DeleteAccountContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower step bits, then re-enters deleteAccount
        // with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteAccount(null, this);
    }
}
