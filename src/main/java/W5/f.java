// Stands for an R8-merged class: library helpers under this name hand on to the real library, and the app's own
// helpers R8 merged into it are written here for real, in groups by caller. Compose: M stringResource(id),
// N stringResource(id, args), L stringArrayResource(id), C pluralStringResource(id, count, args), i Modifier.clip(shape),
// j Modifier.clipToBounds(). It lives in src/main/java as most of its members are the app's.
package W5;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.core.app.NotificationCompat;

import com.elbetia.app.R;
import com.elbetia.app.service.GuardService;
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

    // The guard's helpers (app code R8 merged into this class).

    /** The guard has a new front app: the time it came to front, against which older resumes are stale. */
    public static void o(GuardService service, String pkg) {
        GuardService.frontSince = System.currentTimeMillis();
    }

    /** Closes pkg's floating (picture-in-picture) window through the reels accessibility service; true if closed. */
    public static boolean l(String pkg) {
        ReelsService reels = ReelsService.instance;
        if (reels == null) return false;
        for (AccessibilityWindowInfo window : reels.getWindows()) {
            AccessibilityNodeInfo root = window.getRoot();
            if (window.isInPictureInPictureMode() && root != null && pkg.contentEquals(root.getPackageName())) {
                return root.performAction(AccessibilityNodeInfo.ACTION_DISMISS);
            }
        }
        return false;
    }

    /** True when the usage-access notice (3) is not showing yet. */
    public static boolean g(GuardService service) {
        for (StatusBarNotification shown : service.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (shown.getId() == 3) return false;
        }
        return true;
    }

    /** Posts (true) or removes (false) notice 3, which asks for usage access and opens its setting. */
    public static void O(GuardService service, boolean missing) {
        NotificationManager nm = service.getSystemService(NotificationManager.class);
        if (!missing) {
            nm.cancel(3);
            return;
        }
        nm.createNotificationChannel(new NotificationChannel("warnings", service.getString(R.string.channel_warnings),
                NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(service, 3,
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        nm.notify(3, new NotificationCompat.Builder(service, "warnings").setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(service.getString(R.string.usage_access_title))
                .setContentText(service.getString(R.string.usage_access_text))
                .setContentIntent(open).setAutoCancel(true).build());
    }

    // The pick-several screen (SettingsScreenRecompose restarts it): the app picker, app.reels.util.AppPickerScreen.

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(String title, java.util.List items, java.util.Set selected, O5.c_2 onSelect, O5.a_2 onBack,
                         O5.e_2 top, V.a_2 bottom, Composer composer, int changed, int defaults) {
        app.reels.util.ReelsUtilsKt.AppPickerScreen(title, items, selected, onSelect, onBack, (kotlin.jvm.functions.Function2) top,
                (kotlin.jvm.functions.Function2) bottom, composer, changed, defaults);
    }
}
