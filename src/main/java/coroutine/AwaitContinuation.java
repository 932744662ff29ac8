/*
 * Suspension frame for StreamHolder.await whose fields, including a CompletableDeferred, keep that
 * method's locals across a suspension. On resume it stores the result, sets the sign bit of flags,
 * and re-enters StreamHolder.await with this frame and null as the second argument.
 */
package coroutine;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation extends ContinuationImpl {
    public StreamHolder holder;
    public final StreamHolder this$0;
    public int flags;
    public Object result;
    public CompletableDeferred status;
    public Object value;

    public AwaitContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return StreamHolder.await(this.this$0, null, this);
    }
}
