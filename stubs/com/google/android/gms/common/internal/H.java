package com.google.android.gms.common.internal;

/** Stands for play-services-basement's Objects (R8 name): l = equal. */
public final class H {
    public static boolean l(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
