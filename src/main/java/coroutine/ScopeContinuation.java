/*
 * Frame for StreamHolder.process that keeps the scope, a key and a value across suspension.
 * Resuming stores the result, sets the sign bit of label, and re-enters process on the owning
 * holder with two nulls and this frame.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
    public StreamHolder scope;
    public final StreamHolder this$0;
    public Object value;
    public int label;
    public Object key;
    public Object result;

    public ScopeContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, null, this);
    }
}
