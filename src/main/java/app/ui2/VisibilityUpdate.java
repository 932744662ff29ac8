/*
 * Suspend block that sets visible to TRUE once the float in state is above zero. It only writes
 * TRUE, so a value of 0 or below leaves visible as it was.
 */
package app.ui2;

import app.ring.RingUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VisibilityUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final MutableState visible;

    public VisibilityUpdate(MutableState state, MutableState visible, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.visible = visible;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance bound to the given completion, sharing the same two
        // states.
        return new VisibilityUpdate(this.state, this.visible, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // invoke builds that fresh instance and runs its body directly with Unit, returning Unit
        // rather than the body's result.
        VisibilityUpdate visibilityUpdate = (VisibilityUpdate) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        visibilityUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        RingUtils.throwIfFailure(result);
        if (((Number) this.state.getValue()).floatValue() > 0.0f) {
            this.visible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
