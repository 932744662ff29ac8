package Q5;

import java.util.List;

/** Stand-in for an R8-merged Kotlin stdlib facade (collections and maths); hands on to kotlin-stdlib. */
public final class a_2 {
    /** listOf(element). */
    public static <T> List<T> Q(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
