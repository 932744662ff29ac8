package Z0;

import android.app.Service;
import androidx.core.app.ServiceCompat;

/** Stand-in for R8-renamed androidx.core ServiceCompat.stopForeground; hands on to core. */
public final class A_2 {
    /** stopForeground(service, flags): 1 removes the notice, 2 detaches it. */
    public static void a(Service service, int flags) {
        ServiceCompat.stopForeground(service, flags);
    }
}
