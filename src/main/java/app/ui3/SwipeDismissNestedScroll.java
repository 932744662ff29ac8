package app.ui3;

import java.util.List;

public final class SwipeDismissNestedScroll implements r0.a_2 {
    public final O5.c_2 onFling;
	public final N.d0_2 offset;
	public final O5.c_2 onOffsetChanged;
	public final N.a0_2 flingState;

    /**
     * Parameter names do not match the fields. strengthForConsume is kept as onFling, onFling as
     * onOffsetChanged, and flingJob as flingState.
     */
    public SwipeDismissNestedScroll(
            O5.c_2 strengthForConsume,
            N.d0_2 consumeAsideOffsetPx, O5.c_2 onFling,
            N.a0_2 flingJob
    ) {
        this.onFling = strengthForConsume;
        this.offset = consumeAsideOffsetPx;
        this.onOffsetChanged = onFling;
        this.flingState = flingJob;
    }

    @Override
    public final long N(int source, long consumed, long available) {
        // Only source 1 with a positive f0.c_2.e(available) is routed to onFling. Its result
        // becomes the second component and the first stays 0. Everything else returns 0L.
        if (source == 1 && !(f0.c_2.e(available) <= 0.0f)) {
            final O5.c_2 sink = this.onFling;
            final Float velocityY = f0.c_2.e(available);
            final Object velocity = sink.invoke(velocityY);
            return q0.c_2.f(0.0f, ((Number) velocity).floatValue());
        }
        return 0L;
    }

    @Override
    public final long n0(int source, long available) {
        if (source == 1) {
            List slots = PrayerScreens.prayerSlots;
            // Here the value must be negative and offset must be above zero.
            if (!(this.offset.d() <= 0.0F) && !(f0.c_2.e(available) >= 0.0f)) {
                final O5.c_2 sink = this.onFling;
                final Float velocityY = f0.c_2.e(available);
                final Object velocity = sink.invoke(velocityY);
                return q0.c_2.f(0.0f, ((Number) velocity).floatValue());
            }
        }
        return 0L;
    }

    @Override
    public final Object k(long consumed, long available, kotlin.coroutines.Continuation continuation) {
        List offsetPx = PrayerScreens.prayerSlots;
        if (offset.d() > 0.0f) {
            final kotlinx.coroutines.Job lastOffset = (kotlinx.coroutines.Job) this.flingState.getValue();
            // Resets the offset to 0 only when the job in flingState is absent or inactive; a
            // running job is left alone.
            if (lastOffset == null || !lastOffset.isActive()) {
                this.onOffsetChanged.invoke(new Float(0.0f));
            }
        }
        return new T0.o_2(0L);
    }

    @Override
    public final Object F(long available, kotlin.coroutines.Continuation continuation) {
        List offsetPx = PrayerScreens.prayerSlots;
        // At an offset of zero or below, nothing is reported and nothing is consumed.
        if (this.offset.d() <= 0.0F) return new T0.o_2(0L);

        this.onOffsetChanged.invoke(new Float(T0.o_2.c(available)));
        return new T0.o_2(q0.c_2.j(0.0F, T0.o_2.c(available)));
    }
}
