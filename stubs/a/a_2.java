package a;

/** Stand-in for an R8-merged Compose facade: the Size factory (packed form); hands on to ui-geometry. */
public final class a_2 {
    /** Size(width, height). */
    public static long f(float width, float height) {
        return androidx.compose.ui.geometry.SizeKt.Size(width, height);
    }
}
