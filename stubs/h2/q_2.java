package h2;

import com.google.common.base.Strings;

/** Stands for Guava's Strings (R8 name): G = isNullOrEmpty. */
public final class q_2 {
    public static boolean G(String string) {
        return Strings.isNullOrEmpty(string);
    }
}
