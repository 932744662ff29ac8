package suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Stands for kotlin's SuspendLambda (internal to the stdlib, so Kotlin cannot extend it): the real one. */
public abstract class BaseContinuation extends SuspendLambda {
    public BaseContinuation(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
