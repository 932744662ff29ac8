/*
 * Runs one selection change as a coroutine body. It applies the index in an IndexHolder to
 * selected and dialogState through ReportSelector.applySelection with true, and does nothing when
 * the holder is null.
 */
package app.limit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import N.a0_2;
import N.e0_2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.report.ReportSelector;
import app.ring.RingUtils;

public final class ApplyStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IndexHolder indexHolder;
    public final e0_2 selected;
    public final a0_2 dialogState;

    public ApplyStateCoroutine(IndexHolder indexHolder, e0_2 selected, a0_2 dialogState, Continuation continuation) {
        super(2, continuation);
        this.indexHolder = indexHolder;
        this.selected = selected;
        this.dialogState = dialogState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyStateCoroutine(this.indexHolder, this.selected, this.dialogState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApplyStateCoroutine coroutine = (ApplyStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes to RingUtils.throwIfFailure before any state is touched.
        RingUtils.throwIfFailure(result);
        IndexHolder indexHolder = this.indexHolder;
        if (indexHolder != null) {
            ReportSelector.applySelection(this.selected, this.dialogState, indexHolder.index, true);
        }
        return Unit.INSTANCE;
    }
}
