/*
 * Rereads reels and overlay state into two shared holders each time it is invoked, with kind
 * choosing which checks run. Every path returns a fresh EmptyCallback.
 */
package app.ui3

import android.content.Context
import android.provider.Settings
import app.account.sync.AnalyticsHelper
import app.limit.EmptyCallback
import app.reels.util.ReelsUtilsKt

class ReelsAccessResumeEffect(
    @JvmField val context: Context,
    @JvmField val reelsEnabled: N.a0_2<Any?>,
    @JvmField val overlayGranted: N.a0_2<Any?>,
    @JvmField val kind: Int
) : O5.c_2 {
    override fun invoke(lifecycleScope: Any?): Any {
        lifecycleScope as J1.e_2
        when (kind) {
            0 -> {
                reelsEnabled.value = ReelsUtilsKt.isServiceActive(context)
                // Kind 0 rereads only the service state and logs only when it and the overlay
                // value already held are both true. Both holders must contain Booleans.
                if ((reelsEnabled.value as Boolean) && (overlayGranted.value as Boolean)) {
                    AnalyticsHelper.logEvent(context, "reels_access", Pair("step", "on"))
                }
                return EmptyCallback()
            }

            else -> {
                reelsEnabled.value = ReelsUtilsKt.isReelsAutoEnabled(context)
                // Other kinds refresh both holders and log nothing.
                overlayGranted.value = Settings.canDrawOverlays(context)
                return EmptyCallback()
            }
        }
    }
}
