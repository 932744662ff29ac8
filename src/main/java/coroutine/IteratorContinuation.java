package coroutine;

import kotlin.coroutines.Continuation;
import helpers.MigrationRunner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Saves source and iterator across suspension. Resuming sets the sign bit and re-enters
 * MigrationRunner.runMigrations with this frame.
 */
public final class IteratorContinuation extends ContinuationImpl {
    public Serializable source;
    public Iterator iterator;
    public int flags;
    public Object value;

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return MigrationRunner.runMigrations(null, null, this);
    }
}
