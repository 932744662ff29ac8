/*
 * Coroutine body that calls state.f(0.0f) once when enabled is true and then completes with Unit;
 * when enabled is false it does nothing. create makes a fresh instance with the same enabled and
 * state, bound to the given continuation. invoke builds that instance and runs its invokeSuspend
 * directly.
 */
package app.ui3;

import kotlin.Unit;

public final class ProgressCoroutine extends H5.i implements O5.e_2 {
    public final boolean enabled;
    public final N.d0_2 state;

    public ProgressCoroutine(boolean enabled, N.d0_2 state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ProgressCoroutine(this.enabled, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ProgressCoroutine lambda = (ProgressCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend runs on the new instance, not on this one, and invoke returns Unit
        // whatever invokeSuspend returns.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        l5.u_2.b0(result);
        if (this.enabled) {
            this.state.f(0.0f);
        }
        return unit;
    }
}
