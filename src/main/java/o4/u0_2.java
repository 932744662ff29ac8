package o4;

/**
 * The login screen's class (its composable is written with the login issue). R8 merged a Compose
 * helper into it as well: k = CornerRadius(x, y) in packed form, handed on to ui-geometry.
 */
public final class u0_2 {
    public static long k(float x, float y) {
        return androidx.compose.ui.geometry.CornerRadiusKt.CornerRadius(x, y);
    }
}
