package Collect;

import java.util.Map;

/** Stand-in for kotlin-stdlib's MapsKt under an invented name; hands on to it. */
public final class MapsUtil {
    /** mapOf(vararg pairs). */
    public static Map<Object, Object> mapOf(pairs.ValuePair[] pairs) {
        java.util.List<kotlin.Pair<Object, Object>> list = new java.util.ArrayList<>();
        for (pairs.ValuePair p : pairs) list.add(p.toPair());
        return kotlin.collections.MapsKt.toMap(list);
    }
}
