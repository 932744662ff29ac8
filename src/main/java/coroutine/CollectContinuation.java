/*
 * Frame that keeps a FlowCollector's emit state across suspension. Resuming stores the value, sets
 * the sign bit of flags, and calls collector.emit again with a null item and this frame as the
 * continuation.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final FlowCollector collector;
    public int flags;
    public Object value;

    public CollectContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
