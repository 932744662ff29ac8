/*
 * Repeatedly writes into countdown the milliseconds left in a one-minute window measured from
 * timeSource.d(), polling every 200 ms and returning once the value read back is zero.
 */
package app.ui3

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshLoop(
    private val timeSource: N.f0_2,
    private val countdown: N.f0_2,
) {
    suspend fun CoroutineScope.run() {
        while (true) {
            val startedAt = timeSource.d()
            // Remaining part of a one-minute window, clamped to [0, 60s]
            countdown.f((60000L - (SystemClock.elapsedRealtime() - startedAt)).coerceIn(0L, 60000L))
            if (countdown.d() == 0L) {
                return
            }
            delay(200L)
        }
    }
}
