// Stands for material3's MaterialThemeKt: a is MaterialTheme(colorScheme, shapes, typography, content); null takes the default.
package K;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class K_2 {
    private K_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content, Composer composer, int changed) {
        // Here null arguments set the default bits; the library reads only the mask passed in.
        int mask = (colorScheme == null ? 1 : 0) | (shapes == null ? 2 : 0) | (typography == null ? 4 : 0);
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, 0, mask);
    }
}
