/*
 * Returns a new J_2 built from 0.85f, 400f and null on each call, so callers never share an
 * instance.
 */
package app.ui2;

import r.J_2;

public final class DefaultSpecFactory {

    public static <T> J_2<T> createDefaultSpec() {
        return new J_2<>(0.85f, 400f, null);
    }
}
