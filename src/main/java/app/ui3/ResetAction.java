/*
 * Copies source.d() into target.f and then sets the state FALSE. Both mode branches run the same
 * steps, so mode has no effect on the result.
 */
package app.ui3;

import kotlin.Unit;

public final class ResetAction implements O5.a_2 {
    public final int mode;
    public final N.e0_2 source;
    public final N.e0_2 target;
    public final N.a0_2 state;

    public ResetAction(N.e0_2 source, N.e0_2 target, N.a0_2 state, int i) {
        mode = i;
        this.source = source;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The copy happens before the state changes, so anything reading the state
                // afterwards finds target already updated.
                int value = this.source.d();
                this.target.f(value);
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                int value = this.source.d();
                this.target.f(value);
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
