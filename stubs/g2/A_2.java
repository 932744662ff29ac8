package g2;

/** Stand-in for an R8-merged Kotlin stdlib facade (ranges); hands on to kotlin-stdlib. */
public final class A_2 {
    /** Int.coerceIn(min, max). */
    public static int x(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** Int.coerceIn(range). */
    public static int y(int value, T5.h_2 range) {
        return kotlin.ranges.RangesKt.coerceIn(value, range.toRange());
    }
}
