package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended restoreFromCloud call; label records the step to resume at.
 */
public final class RestoreBackupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public RestoreBackupContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Keeps the step bits in label and sets the sign bit before re-entering restoreFromCloud.
        return this.this$0.restoreFromCloud(this);
    }
}
