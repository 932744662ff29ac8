// Stands for androidx.compose.animation's AnimatedVisibilityKt: b is ColumnScope.AnimatedVisibility(visible, modifier,
// enter, exit, label, content); null modifier or label takes the default.
package androidx.compose.animation;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class a_2 {
    private a_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(ColumnScope scope, boolean visible, Modifier modifier, q.G_2 enter, q.H exit, String label,
                         Function3 content, Composer composer, int changed) {
        int mask = (modifier == null ? 2 : 0) | (enter == null ? 4 : 0) | (exit == null ? 8 : 0) | (label == null ? 16 : 0);
        AnimatedVisibilityKt.AnimatedVisibility(scope, visible, modifier, enter == null ? null : enter.getReal(),
                exit == null ? null : exit.getReal(), label, content, composer, changed, mask);
    }
}
