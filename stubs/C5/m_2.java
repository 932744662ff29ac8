package C5;

import java.util.List;

/** Stand-in for the R8-merged kotlin.collections facade (CollectionsKt); hands on to kotlin-stdlib. Only the members the reels reads call. */
public final class m_2 {
    /** Iterable.sorted(). */
    public static <T extends Comparable<? super T>> List<T> N0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.sorted(items);
    }

    /** Iterable.toList(). */
    public static <T> List<T> Y0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
