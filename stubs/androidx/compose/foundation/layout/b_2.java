// Stands for foundation-layout's BoxScopeInstance as R8 left it: a is the instance, b() is Modifier.matchParentSize().
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {}

    public Modifier b() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }
}
