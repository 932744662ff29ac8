package f0;

import androidx.compose.ui.util.InlineClassHelperKt;

/** Stand-in for Compose's Offset (packed form); its accessors unpack the way ui-geometry packs it. */
public final class c_2 {
    /** The boxed form (as a lambda receives an Offset): the packed value. */
    public final long a;

    public c_2(long a) {
        this.a = a;
    }

    /** Offset.x. */
    public static float d(long offset) {
        return InlineClassHelperKt.unpackFloat1(offset);
    }

    /** Offset.y. */
    public static float e(long offset) {
        return InlineClassHelperKt.unpackFloat2(offset);
    }
}
