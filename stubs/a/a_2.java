package a;

/**
 * Stand-in for an R8-merged Compose facade: the Size and Constraints factories (packed form), handed on to ui, and
 * material-icons' check icon.
 */
public final class a_2 {
    /** Size(width, height). */
    public static long f(float width, float height) {
        return androidx.compose.ui.geometry.SizeKt.Size(width, height);
    }

    /**
     * Constraints(maxWidth, maxHeight) with the other bounds defaulted (R8 shrank the $default: mask bit 2 leaves
     * maxWidth and bit 8 maxHeight unbounded; the minimums are 0).
     */
    public static long d(int maxWidth, int maxHeight, int mask) {
        return androidx.compose.ui.unit.ConstraintsKt.Constraints(0,
                (mask & 2) != 0 ? androidx.compose.ui.unit.Constraints.Infinity : maxWidth, 0,
                (mask & 8) != 0 ? androidx.compose.ui.unit.Constraints.Infinity : maxHeight);
    }

    /** Icons.Filled.Check. */
    public static androidx.compose.ui.graphics.vector.ImageVector z() {
        return androidx.compose.material.icons.filled.CheckKt.getCheck(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
