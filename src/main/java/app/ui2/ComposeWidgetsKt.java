package app.ui2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The shared widgets' file class (its widgets are issue 4's). iconCache is the UI scale, a Float local that
 * SpacingDimens reads and the block screen provides at 1.0; it is a Java field since app.ui2 has a Kotlin iconCache.
 */
public final class ComposeWidgetsKt {
    public static final ProvidableCompositionLocal<Float> iconCache = CompositionLocalKt.staticCompositionLocalOf(() -> 1.0f);
}
