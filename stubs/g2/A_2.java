package g2;

/** Stand-in for an R8-merged Kotlin stdlib facade (ranges), with compose-ui's painterResource merged in; hands on to both. */
public final class A_2 {
    /** Int.coerceIn(min, max). */
    public static int x(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** painterResource(id). */
    public static androidx.compose.ui.graphics.painter.Painter P(int id, int changed, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /** Int.coerceIn(range). */
    public static int y(int value, T5.h_2 range) {
        return kotlin.ranges.RangesKt.coerceIn(value, range.toRange());
    }
}
