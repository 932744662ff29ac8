package app.ui3;

public final class SwipeDismissNestedScroll implements r0.a_2 {
    public final O5.c_2 consumePull;
	public final N.d0_2 offset;
	public final O5.c_2 onRelease;
	public final N.a0_2 springJob;

    public SwipeDismissNestedScroll(
            O5.c_2 consumePull,
            N.d0_2 offset, O5.c_2 onRelease,
            N.a0_2 springJob
    ) {
        this.consumePull = consumePull;
        this.offset = offset;
        this.onRelease = onRelease;
        this.springJob = springJob;
    }

    @Override
    public final long N(int source, long consumed, long available) {
        // Only source 1 with a positive f0.c_2.e(available) is routed to consumePull. Its result
        // becomes the second component and the first stays 0. Everything else returns 0L.
        if (source == 1 && !(f0.c_2.e(available) <= 0.0f)) {
            final Object taken = this.consumePull.invoke(f0.c_2.e(available));
            return q0.c_2.f(0.0f, ((Number) taken).floatValue());
        }
        return 0L;
    }

    @Override
    public final long n0(int source, long available) {
        if (source == 1) {
            // Here the value must be negative and offset must be above zero.
            if (!(this.offset.d() <= 0.0F) && !(f0.c_2.e(available) >= 0.0f)) {
                final Object taken = this.consumePull.invoke(f0.c_2.e(available));
                return q0.c_2.f(0.0f, ((Number) taken).floatValue());
            }
        }
        return 0L;
    }

    @Override
    public final Object k(long consumed, long available, kotlin.coroutines.Continuation continuation) {
        if (offset.d() > 0.0f) {
            final kotlinx.coroutines.Job spring = (kotlinx.coroutines.Job) this.springJob.getValue();
            // Resets the offset to 0 only when the job in springJob is absent or inactive; a
            // running job is left alone.
            if (spring == null || !spring.isActive()) {
                this.onRelease.invoke(new Float(0.0f));
            }
        }
        return new T0.o_2(0L);
    }

    @Override
    public final Object F(long available, kotlin.coroutines.Continuation continuation) {
        // At an offset of zero or below, nothing is reported and nothing is consumed.
        if (this.offset.d() <= 0.0F) return new T0.o_2(0L);

        this.onRelease.invoke(new Float(T0.o_2.c(available)));
        return new T0.o_2(q0.c_2.j(0.0F, T0.o_2.c(available)));
    }
}
