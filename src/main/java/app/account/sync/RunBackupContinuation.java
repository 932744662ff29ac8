package app.account.sync;

import com.google.firebase.firestore.DocumentReference;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended backupNow call. L$0 holds the document across the suspension point,
 * and label holds the resume step.
 */
public final class RunBackupContinuation extends ContinuationImpl {
    public DocumentReference L$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public RunBackupContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while leaving the low bits (the step) intact, then re-enters
        // backupNow with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.backupNow(this);
    }
}
