/*
 * Frame for StreamHolder.transform that holds a Mutex, data, a source and an iterator across
 * suspension. Resuming saves the result, sets the sign bit of flags, and re-enters transform on
 * the owning holder with this frame.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import java.io.Serializable;
import java.util.Iterator;

public final class TransformContinuation extends ContinuationImpl {
    public StreamHolder holder;
    public final StreamHolder this$0;
    public Mutex chunk;
    public Object data;
    public Serializable source;
    public Iterator iterator;
    public int flags;
    public Object result;
    public Object value;

    public TransformContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.transform(this);
    }
}
