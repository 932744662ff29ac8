package app.account.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended awaitStep call; L$0 keeps a string across the suspension point.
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
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both null arguments carry nothing, so resumption relies on the string saved in L$0.
        return this.this$0.awaitStep(null, null, this);
    }
}
