package coroutine;

import flow.DataFlow;
import functions.ComposableContent;
import suspend.ContinuationImpl;

/**
 * Something that can be collected by suspending, or exposed as a DataFlow.
 */
public interface SuspendSource {
    Object collect(ComposableContent composableContent, ContinuationImpl continuationImpl);

    DataFlow asFlow();
}
