/*
 * Frame for StreamHolder.next that keeps a first and a second value across suspension. Resuming
 * stores the value, sets the sign bit of flags, and calls next on the owning holder with this
 * frame.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueContinuation extends ContinuationImpl {
    public final StreamHolder this$0;
    public Object firstValue;
    public int flags;
    public Object secondValue;
    public Object value;

    public ValueContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.next(this);
    }
}
