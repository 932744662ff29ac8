package q0;

/**
 * Stand-in for Compose's Offset factory (packed form); hands on to ui-geometry. R8 merged the stats chart's legend
 * (the app's own composable, app.ui3.ChartLegend) into it as e.
 */
public final class c_2 {
    /** Offset(x, y). */
    public static long f(float x, float y) {
        return androidx.compose.ui.geometry.OffsetKt.Offset(x, y);
    }

    /** Velocity(x, y), packed the same way. */
    public static long j(float x, float y) {
        return f(x, y);
    }

    /** The chart legend: a dot in the packed colour and its label. */
    public static void e(long color, String label, androidx.compose.runtime.Composer composer, int changed) {
        app.ui3.ChartLegendKt.ChartLegend(color, label, composer, changed);
    }
}
