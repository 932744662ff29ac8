package coroutine;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Something that can be collected by suspending, or exposed as a Flow.
 */
public interface SuspendSource {
    Object collect(Function2<Object, Object, Object> composableContent, ContinuationImpl continuationImpl);

    Flow asFlow();
}
