package app.limit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import N.e0_2;
import kotlin.jvm.functions.Function2;
import W.g_2;
import kotlinx.coroutines.CoroutineScope;
import app.ring.RingUtils;

public final class SyncCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final g_2 stateHolder;
    public final e0_2 selected;

    public SyncCountCoroutine(int index, g_2 stateHolder, e0_2 selected, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.stateHolder = stateHolder;
        this.selected = selected;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SyncCountCoroutine(this.index, this.stateHolder, this.selected, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SyncCountCoroutine coroutine = (SyncCountCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered as the resume value is rethrown before selected is read or written.
        RingUtils.throwIfFailure(result);
        e0_2 selected = this.selected;
        int current = selected.d();
        int index = this.index;
        // The old tab's saved state is removed only when it differs from the new one and is not 4.
        // Going from 2 to 3 removes 2's; going from 4 to 3 or from 3 to 3 removes nothing.
        if (current != index && selected.d() != 4) {
            this.stateHolder.e(Integer.valueOf(selected.d()));
        }
        // The new index is stored whether or not anything was removed.
        selected.f(index);
        return Unit.INSTANCE;
    }
}
