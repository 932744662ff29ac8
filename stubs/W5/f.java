// Stands for an R8-merged class: library helpers under this name hand on to the real library, and the app's own
// helpers R8 merged into it are written here for real, in groups by caller. Compose: M stringResource(id),
// N stringResource(id, args), L stringArrayResource(id), C pluralStringResource(id, count, args), i Modifier.clip(shape),
// j Modifier.clipToBounds().
package W5;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elbetia.app.service.ReelsService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class f {
    // Compose resources and clip (library).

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

    // The reels service's own helpers (app code R8 merged into this class).

    /** Gives a node back to the pool; nodes are not pooled from API 33 on. */
    @SuppressWarnings("deprecation")
    public static void E(AccessibilityNodeInfo node) {
        if (Build.VERSION.SDK_INT < 33) node.recycle();
    }

    /** Whether the reels counter is switched on in Android's accessibility settings. */
    public static boolean y(Context ctx) {
        String enabled = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) return false;
        ComponentName self = new ComponentName(ctx, ReelsService.class);
        for (String name : enabled.split(":")) {
            if (self.equals(ComponentName.unflattenFromString(name))) return true;
        }
        return false;
    }

    /** Time of a debug log line, as 14:05:09.120. */
    public static String Q(long ms) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date(ms));
    }
}
