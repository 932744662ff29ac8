package Z0;

import android.app.Notification;
import android.app.Service;
import androidx.core.app.ServiceCompat;

/** Stand-in for R8-renamed androidx.core ServiceCompat.startForeground; hands on to core. */
public final class d_2 {
    /** startForeground(service, id, notification, foregroundServiceType). */
    public static void f(Service service, int id, Notification notification, int type) {
        ServiceCompat.startForeground(service, id, notification, type);
    }
}
