// Stands for material3's IconButtonKt: b is IconButton(onClick, modifier, enabled, colors, content); mask marks defaults.
package K;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class M_2 {
    private M_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Function2 content,
                         Composer composer, int changed, int mask) {
        // The caller's changed is dropped and 0 is passed, where the library would read the
        // caller's flags.
        IconButtonKt.IconButton(() -> { onClick.invoke(); return kotlin.Unit.INSTANCE; }, modifier, enabled, colors, null,
                content, composer, 0, mask | 16);
    }
}
