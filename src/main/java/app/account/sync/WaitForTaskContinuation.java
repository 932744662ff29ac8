package app.account.sync;

import app.coroutines.impl.ContinuationImpl;

/**
 * Saved state for a suspended waitForTask call; L$0 keeps a string across the suspension point.
 */
public final class WaitForTaskContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public WaitForTaskContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both null arguments carry nothing, so resumption relies on the string saved in L$0.
        return this.this$0.waitForTask(null, null, this);
    }
}
