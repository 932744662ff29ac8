// Stands for an R8-merged class: b0 kotlin.ResultKt.throwOnFailure, s Modifier.border(width dp, color, shape),
// f Compose's ComposerKt.traceEventEnd (left behind where a composable's body ended).
package l5;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class u_2 {
    private u_2() {}

    public static void b0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void f() {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
    }

    public static Modifier s(float width, long color, Modifier modifier, Shape shape) {
        return Border.border(width, color, modifier, shape);
    }

    /** The same with a whole width (Kotlin callers pass an Int literal). */
    public static Modifier s(int width, long color, Modifier modifier, Shape shape) {
        return s((float) width, color, modifier, shape);
    }
}
