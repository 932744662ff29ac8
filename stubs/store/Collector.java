package store;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Stands for a kotlinx-coroutines FlowCollector: collect is its emit, under the name the frames call. */
public interface Collector extends FlowCollector<Object> {
    default Object collect(Object value, Continuation<? super Object> continuation) {
        return emit(value, continuation);
    }
}
