package suspend;

import kotlin.coroutines.Continuation;

/** Stands for kotlin's ContinuationImpl (internal to the stdlib, so Kotlin cannot extend it): the real one. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
