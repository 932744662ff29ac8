package util;

import androidx.compose.ui.internal.InlineClassHelperKt;

/** Stands for compose ui's precondition helpers: fail throws IllegalStateException, reject IllegalArgumentException. */
public final class CompareUtils {
    public static void fail(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }

    public static void reject(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
