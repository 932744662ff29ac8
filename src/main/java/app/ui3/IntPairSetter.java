/*
 * Passes a pair of Integer arguments to two N.e0_2 holders, the first to state0.f and then the
 * second to state1.f, and returns B5.o_2.a; every kind value runs these same steps.
 */
package app.ui3;

public final class IntPairSetter
implements O5.e_2 {

	public final int kind;

	public IntPairSetter(final N.e0_2 state0, final N.e0_2 state1, final int kind) {
	    this.kind = kind;
	    this.state0 = state0;
	    this.state1 = state1;
	}

	public final N.e0_2 state0;
	public final N.e0_2 state1;

    @Override
    public final Object invoke(final Object o1, final Object o2) {
    	final Object unit = B5.o_2.a;
    	// Both arguments must be Integer: another type throws ClassCastException, and null throws
    	// NullPointerException on unboxing.
    	final int first = ((Integer) o1).intValue();
    	final int second = ((Integer) o2).intValue();
    	switch (kind)
    	{
    	case 0: {
    		state0.f(first);
    		state1.f(second);
    		return unit;
    	}

    	case 1:
    		state0.f(first);
    		state1.f(second);
    		return unit;

    	default: {
    		state0.f(first);
    		state1.f(second);
    		return unit;
    	}
    	}
    }
}
