// Stands for kotlin.coroutines.jvm.internal.SuspendLambda (internal to Kotlin callers, so Java extends it for them).
package H5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i extends SuspendLambda {
    public i(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
