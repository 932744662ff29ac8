/*
 * Frame for StreamHolder.write that keeps the target File and two FileOutputStream references
 * across suspension. Resuming records the value, sets the sign bit of flags, and calls write on
 * the owning holder with null and this frame.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;
import java.io.FileOutputStream;

public final class FileWriteContinuation extends ContinuationImpl {
    public StreamHolder holder;
    public final StreamHolder this$0;
    public File file;
    public FileOutputStream output;
    public FileOutputStream tempOutput;
    public int flags;
    public Object value;

    public FileWriteContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.write(null, this);
    }
}
