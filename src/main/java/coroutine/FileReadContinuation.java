/*
 * Frame for StreamHolder.read that keeps the holder and the open FileInputStream across
 * suspension. On resume it records the value, sets the sign bit of flags, and re-enters read on
 * the owning StreamHolder with this frame.
 */
package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationImpl {
    public StreamHolder holder;
    public final StreamHolder this$0;
    public FileInputStream stream;
    public int flags;
    public Object value;

    public FileReadContinuation(StreamHolder streamHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = streamHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.read(this);
    }
}
