/*
 * Writes a fixed value chosen by kind into a captured N.a0_2 state and returns B5.o_2.a, or flips
 * it in the default case.
 */
package app.ui3;

import app.ring.RingUtils;

/**
 * These are state setters picked by kind. Most set a fixed Boolean; some set null or a
 * PermissionKind value. Cases 1 and 2 set ints 3 and 2, and any other id flips the current value.
 */
public final class StateResetAction implements O5.a_2 {
    public final int kind;
    public final N.a0_2 state;

    public StateResetAction(N.a0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // O5.a_2
    public final Object invoke() {
        Object unit = B5.o_2.a;
        // Kinds 0, 3, 4, 6, 7, 9, 10, 16, 19, 20 and 25 to 28 write FALSE. Kinds 5, 8, 11, 13, 14,
        // 15, 17 and 18 write TRUE.
        N.a0_2 state = this.state;
        // Each call site fixes its kind, so renumbering cases changes which value a given
        // button sets.
        switch (this.kind) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // Kinds 1 and 2 go through RingUtils.setIntState, so the state they target must
                // hold an int, not a Boolean.
                RingUtils.setIntState(state, 3);
                return unit;
            case 2:
                RingUtils.setIntState(state, 2);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(Boolean.TRUE);
                return unit;
            case 6:
                state.setValue(Boolean.FALSE);
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                // Kinds 12, 21 and 24 write null, so their states must accept null.
                state.setValue(null);
                return unit;
            case 13: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 14: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 15: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(null);
                return unit;
            case 22:
                // Kinds 22 and 23 write a PermissionKind constant rather than a Boolean.
                state.setValue(PermissionKind.USAGE);
                return unit;
            case 23:
                state.setValue(PermissionKind.OVERLAY);
                return unit;
            case 24:
                state.setValue(null);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Any kind below 0 or above 28 lands here. The current value must be a non-null
                // Boolean: TRUE becomes FALSE, and null throws NullPointerException on unboxing.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
        }
    }
}
