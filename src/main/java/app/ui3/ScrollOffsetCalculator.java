package app.ui3;

public final class ScrollOffsetCalculator implements O5.c_2 {
    public final int startIndex;
    public final float size;
    public final float targetSize;
    public final float fraction;

    public ScrollOffsetCalculator(int startIndex, float size, float targetSize, float fraction) {
        this.startIndex = startIndex;
        this.size = size;
        this.targetSize = targetSize;
        this.fraction = fraction;
    }

    @Override // O5.c_2
    public final Object invoke(Object p1) {
        int index = ((Integer) p1).intValue();
        int distance = index - this.startIndex;
        float size = this.size;
        float position = (size + 3) * index;
        float targetSize = this.targetSize;
        float fraction = this.fraction;
        // Items at or after index startIndex blend from a target layout (fraction 0) to their plain slot
        // (fraction 1). With size 10, target 20, startIndex 2, index 3 and fraction 0.5, this gives
        // offset 35.5 and size 15.
        if (distance >= 0) {
            float targetStep = 12 + targetSize;
            float targetOffset = distance * targetStep;
            return new B5.h_2(new T0.e_2(((position - targetOffset) * fraction) + targetOffset), new T0.e_2(((size - targetSize) * fraction) + targetSize));
        }
        // Earlier items keep their size and shift back by (1 - fraction) times startIndex slots.
        return new B5.h_2(new T0.e_2(position - ((1.0f - fraction) * ((size + 3) * this.startIndex))), new T0.e_2(size));
    }
}
