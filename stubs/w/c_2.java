// Stands for foundation-layout's merged Spacer/BoxWithConstraints class: b is Spacer(modifier), a is BoxWithConstraints,
// g navigationBarsPadding, e imePadding.
package w;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class c_2 {
    private c_2() {}

    public static void b(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static Modifier g(Modifier modifier) {
        return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }

    public static Modifier e(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    /** BoxWithConstraints(modifier, contentAlignment, content); a null alignment is TopStart. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, Alignment alignment, Function3 content, Composer composer, int changed) {
        // The changed argument is ignored and 0 is passed in its place, so BoxWithConstraints gets
        // no change flags from the caller and must compare each argument itself to decide whether
        // to skip.
        BoxWithConstraintsKt.BoxWithConstraints(modifier, alignment == null ? Alignment.Companion.getTopStart() : alignment,
                false, content, composer, 0, 0);
    }
}
