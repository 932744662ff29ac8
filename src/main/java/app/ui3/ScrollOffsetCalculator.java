package app.ui3;

public final /* synthetic */ class ScrollOffsetCalculator implements O5.c_2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ float f$1;
    public final /* synthetic */ float f$2;
    public final /* synthetic */ float f$3;

    public /* synthetic */ ScrollOffsetCalculator(int count, float size, float targetSize, float fraction) {
        this.f$0 = count;
        this.f$1 = size;
        this.f$2 = targetSize;
        this.f$3 = fraction;
    }

    @Override // O5.c_2
    public final Object invoke(Object p1) {
        int index = ((Integer) p1).intValue();
        int distance = index - this.f$0;
        float size = this.f$1;
        float position = (size + 3) * index;
        float targetSize = this.f$2;
        float fraction = this.f$3;
        // Items at or after index f$0 blend from a target layout (fraction 0) to their plain slot
        // (fraction 1). With size 10, target 20, f$0 2, index 3 and fraction 0.5, this gives
        // offset 35.5 and size 15.
        if (distance >= 0) {
            float targetStep = 12 + targetSize;
            float targetOffset = distance * targetStep;
            return new B5.h_2(new T0.e_2(((position - targetOffset) * fraction) + targetOffset), new T0.e_2(((size - targetSize) * fraction) + targetSize));
        }
        // Earlier items keep their size and shift back by (1 - fraction) times f$0 slots.
        return new B5.h_2(new T0.e_2(position - ((1.0f - fraction) * ((size + 3) * this.f$0))), new T0.e_2(size));
    }
}
