package coroutine;

import androidx.datastore.core.SingleProcessDataStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stands for androidx datastore-core's SingleProcessDataStore (internal there): the real store, whose private suspend
 * members these hand on to. read = readData, write = writeData, first and second = readAndInitOrPropagateAndThrowFailure
 * and readAndInitOrPropagateFailure, next = readDataOrHandleCorruption, transform = readAndInit, process =
 * transformAndWrite, await = handleUpdate.
 */
public final class StreamHolder {
    public final SingleProcessDataStore<Object> store;

    public StreamHolder(SingleProcessDataStore<Object> store) {
        this.store = store;
    }

    public Object read(ContinuationImpl continuation) {
        return call("readData", store, continuation);
    }

    public Object write(Object value, ContinuationImpl continuation) {
        return store.writeData$datastore_core(value, continuation);
    }

    public Object first(ContinuationImpl continuation) {
        return call("readAndInitOrPropagateAndThrowFailure", store, continuation);
    }

    public Object second(ContinuationImpl continuation) {
        return call("readAndInitOrPropagateFailure", store, continuation);
    }

    public Object next(ContinuationImpl continuation) {
        return call("readDataOrHandleCorruption", store, continuation);
    }

    public Object transform(ContinuationImpl continuation) {
        return call("readAndInit", store, continuation);
    }

    public Object process(Object transform, Object callerContext, ContinuationImpl continuation) {
        return call("transformAndWrite", store, transform, callerContext, continuation);
    }

    public static Object await(StreamHolder holder, Object update, ContinuationImpl continuation) {
        return call("handleUpdate", holder.store, update, continuation);
    }

    /** Each member is private to the store, so it is reached through its compiled accessor, found by name. */
    private static Object call(String name, Object... args) {
        try {
            for (Method method : SingleProcessDataStore.class.getMethods()) {
                if (method.getName().equals("access$" + name)) {
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            throw StreamHolder.<RuntimeException>rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable cause) throws E {
        throw (E) cause;
    }
}
