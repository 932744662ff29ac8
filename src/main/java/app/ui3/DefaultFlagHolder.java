/*
 * Keeps one shared state object, created once by N.d_2.K with Boolean.FALSE as its first value.
 */
package app.ui3;

public abstract class DefaultFlagHolder {
    public static final N.h0_2 falseState = N.d_2.K(Boolean.FALSE, N.U_2.f);
}
