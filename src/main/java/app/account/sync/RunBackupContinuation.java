package app.account.sync;

import app.cloud.DocumentRef;
import app.coroutines.impl.ContinuationImpl;

/**
 * Saved state for a suspended runBackup call. L$0 holds the document across the suspension point,
 * and label holds the resume step.
 */
public final class RunBackupContinuation extends ContinuationImpl {
    public DocumentRef L$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public RunBackupContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while leaving the low bits (the step) intact, then re-enters
        // runBackup with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runBackup(this);
    }
}
