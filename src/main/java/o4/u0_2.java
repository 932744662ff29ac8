package o4;

/**
 * The login screen's class: z is the screen (the start's LOGIN route; LoginScreen.kt holds its state
 * and actions). R8 merged a Compose helper into it as well: k = CornerRadius(x, y) in packed form,
 * handed on to ui-geometry.
 */
public final class u0_2 {
    public static long k(float x, float y) {
        return androidx.compose.ui.geometry.CornerRadiusKt.CornerRadius(x, y);
    }

    /** The login screen, composed with the router's composer and flags. */
    public static void z(int changed, N.p_2 composer) {
        LoginScreenKt.loginRoute(composer, changed);
    }
}
