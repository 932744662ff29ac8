/*
 * Keeps one shared state object, created once by N.d_2.K with null as its first value.
 */
package app.ui3;

public abstract class NullFlagHolder {
    public static final N.h0_2 nullState = N.d_2.K(null, N.U_2.f);
}
