package q0;

/** Stand-in for Compose's Offset factory (packed form); hands on to ui-geometry. */
public final class c_2 {
    /** Offset(x, y). */
    public static long f(float x, float y) {
        return androidx.compose.ui.geometry.OffsetKt.Offset(x, y);
    }
}
