package C5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for the R8-merged kotlin.collections facade (CollectionsKt); hands on to kotlin-stdlib. A0 lastOrNull, H0 minus(element), I0 plus(iterable), J0 plus(element), Q0(n, list) takeLast(n), N0 sorted, Y0 toList. */
public final class m_2 {
    /** Iterable.sorted(). */
    public static <T extends Comparable<? super T>> List<T> N0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.sorted(items);
    }

    /** Iterable.toList(). */
    public static <T> List<T> Y0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static <T> T A0(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    public static <T> ArrayList<T> H0(Iterable<? extends T> list, T element) {
        return new ArrayList<>(kotlin.collections.CollectionsKt.minus(list, element));
    }

    public static <T> ArrayList<T> I0(Collection<? extends T> list, Iterable<? extends T> elements) {
        return new ArrayList<>(kotlin.collections.CollectionsKt.plus(list, elements));
    }

    public static <T> ArrayList<T> J0(Collection<? extends T> list, T element) {
        return new ArrayList<>(kotlin.collections.CollectionsKt.plus(list, element));
    }

    public static <T> List<T> Q0(int n, List<? extends T> list) {
        return kotlin.collections.CollectionsKt.takeLast(list, n);
    }
}
