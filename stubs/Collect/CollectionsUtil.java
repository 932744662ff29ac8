package Collect;

import java.util.List;

/** Stand-in for kotlin-stdlib's CollectionsKt under an invented name; hands on to it. */
public final class CollectionsUtil {
    /** listOf(vararg elements). */
    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
