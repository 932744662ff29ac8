// Stands for an R8-merged class holding Compose resource and clip helpers: M stringResource(id), N stringResource(id, args),
// L stringArrayResource(id), C pluralStringResource(id, count, args), i Modifier.clip(shape), j Modifier.clipToBounds().
package W5;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.StringResources_androidKt;

public final class f {
    private f() {}

    public static String M(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String N(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static String[] L(int id, Composer composer) {
        return StringResources_androidKt.stringArrayResource(id, composer, 0);
    }

    public static String C(int id, int count, Object[] args, Composer composer) {
        return StringResources_androidKt.pluralStringResource(id, count, args, composer, 0);
    }

    public static Modifier i(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    public static Modifier j(Modifier modifier) {
        return ClipKt.clipToBounds(modifier);
    }
}
