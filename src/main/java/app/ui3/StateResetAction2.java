/*
 * Copies two values, source into target and source2 into target2, then sets visible TRUE and
 * loading FALSE, in that order.
 */
package app.ui3;

import kotlin.Unit;

public final class StateResetAction2 implements O5.a_2 {
    public final N.e0_2 source;
    public final N.e0_2 target;
    public final N.e0_2 source2;
    public final N.e0_2 target2;
    public final N.a0_2 visible;
    public final N.a0_2 loading;

    public StateResetAction2(N.e0_2 source, N.e0_2 target, N.e0_2 source2, N.e0_2 target2, N.a0_2 visible, N.a0_2 loading) {
        this.source = source;
        this.target = target;
        this.source2 = source2;
        this.target2 = target2;
        this.visible = visible;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        // Both copies finish before either flag changes, so anything reacting to visible or
        // loading finds both targets already updated.
        this.target.f(this.source.d());
        this.target2.f(this.source2.d());
        visible.setValue(Boolean.TRUE);
        loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
