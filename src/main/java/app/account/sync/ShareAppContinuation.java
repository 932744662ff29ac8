/*
 * Kotlin coroutine continuation for GuardUtils.shareApp. It keeps a Context in L$0 across
 * suspension.
 */
package app.account.sync;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareAppContinuation extends ContinuationImpl {
    public Context L$0;
    public Object result;
    public int label;
    public final GuardUtils this$0;

    public ShareAppContinuation(GuardUtils guardUtils, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = guardUtils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters shareApp with null and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shareApp(null, this);
    }
}
