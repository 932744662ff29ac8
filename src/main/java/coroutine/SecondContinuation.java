/*
 * Frame for StreamHolder.second. On resume it records the value, sets the sign bit of flags, and
 * calls second on the owning StreamHolder again with this frame.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondContinuation extends ContinuationImpl {
    public StreamHolder holder;
    public final StreamHolder this$0;
    public int flags;
    public Object value;

    public SecondContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.second(this);
    }
}
