/*
 * Maps one picked value onto an N.e0_2 through its f method. Kind 8 is the only branch that
 * changes the value first; every other kind writes the Integer unchanged.
 */
package app.ui3;

/**
 * This setter is handed to pickers: each branch writes the picked value into target.
 */
public final class IndexSelector implements O5.c_2 {
    public final int kind;
    public final N.e0_2 target;

    public IndexSelector(N.e0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Unboxing p1 means a null pick throws NullPointerException before anything is written.
     */
    @Override // O5.c_2
    public final Object invoke(Object p1) {
        Object unit = B5.o_2.a;
        N.e0_2 countSource = this.target;
        // Kinds 0 to 7 and the default branch all expect an Integer in p1. Kind 8 alone expects a
        // Float.
        switch (this.kind) {
            case 0: {
                int value = (Integer) p1;
                countSource.f(value);
                return unit;
            }
            case 1: {
                int value = (Integer) p1;
                countSource.f(value);
                return unit;
            }
            case 2: {
                int value = (Integer) p1;
                countSource.f(value);
                return unit;
            }
            case 3:
                countSource.f((Integer) p1);
                return unit;
            case 4:
                countSource.f((Integer) p1);
                return unit;
            case 5: {
                int value = (Integer) p1;
                countSource.f(value);
                return unit;
            }
            case 6: {
                int value = (Integer) p1;
                countSource.f(value);
                return unit;
            }
            case 7: {
                int value = (Integer) p1;
                countSource.f(value);
                return unit;
            }
            // The float is truncated to int before the clamp, and (v + 2) / 5 * 5 then rounds. For
            // example, 84.9 becomes 84, and (84 + 2) / 5 * 5 = 85; 82 gives 84 / 5 * 5 = 80.
            case 8:
                // Clamp to 80..130 and round to the nearest multiple of 5
                countSource.f((g2.A_2.x((int) ((Float) p1).floatValue(), 80, 130) + 2) / 5 * 5);
                return unit;
            default:
                countSource.f((Integer) p1);
                return unit;
        }
    }
}
