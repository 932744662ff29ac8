package Q5;

import java.util.List;

/** Stand-in for an R8-merged Kotlin stdlib facade (collections and maths); hands on to kotlin-stdlib. */
public final class a_2 {
    /** listOf(element). */
    public static <T> List<T> Q(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Float.roundToInt(). */
    public static int a0(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** A millisecond count as a duration's text (Duration.toString, e.g. "1h 30m"; low confidence). */
    public static String L(long ms) {
        return DurationText.durationText(ms);
    }
}
