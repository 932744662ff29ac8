/*
 * Two callbacks chosen by constructor. Kind 0 unboxes o1 as a Float, hands it to N.d0_2.f and
 * ignores o2. Kind 1 takes o1 as the N.p_2 and calls UiUtils.HeaderSection with the stored O5.c_2
 * and N.d_2.V(1).
 */
package app.ui3;

import app.ui.UiUtils;

public final class SliderValueCallback implements O5.e_2 {
	public final int kind;
	public final Object target;

	public SliderValueCallback(N.d0_2 target) {
		this.kind = 0;
		this.target = target;
	}

	/**
	 * dummy only selects this overload; its value is not stored.
	 */
	public SliderValueCallback(O5.c_2 target, int dummy) {
		this.kind = 1;
		this.target = target;
	}

    @Override public final Object invoke(final Object o1, final Object o2) {
    	switch (kind)
    	{
    	case 0: {
    		final float value = ((Float) o1).floatValue();
    		((N.d0_2) target).f(value);
    		return B5.o_2.a;
    	}

    	default: {
    		final N.p_2 composer = (N.p_2) o1;
    		final int $dirty = N.d_2.V(1);
    		UiUtils.HeaderSection((O5.c_2) target, composer, $dirty);
    		return B5.o_2.a;
    	}
    	}
    }
}
