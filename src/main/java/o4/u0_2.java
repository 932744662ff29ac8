package o4;

/**
 * The login screen's class (its composable is written with the login issue). R8 merged a Compose
 * helpers into it as well: k = CornerRadius(x, y) in packed form, handed on to ui-geometry; u = IntSize(w, h) in
 * packed form (ui-unit); i = Canvas(modifier, onDraw) (foundation), whose block gets the real DrawScope.
 */
public final class u0_2 {
    public static long k(float x, float y) {
        return androidx.compose.ui.geometry.CornerRadiusKt.CornerRadius(x, y);
    }

    public static long u(int width, int height) {
        return androidx.compose.ui.unit.IntSizeKt.IntSize(width, height);
    }

    @SuppressWarnings("unchecked")
    public static void i(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onDraw,
            androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.foundation.CanvasKt.Canvas(modifier, onDraw, composer, changed & 0xe);
    }
}
