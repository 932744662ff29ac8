package app.limit

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class UsageSyncJob(
    private val startTimer: MutableLongState,
    private val enabledState: MutableState<Boolean>,
    private val context: Context,
    private val startMillis: MutableState<Long>,
    private val endMillis: MutableState<Long>,
    private val snapshot: MutableState<UsageState>,
) {
    suspend fun run(scope: CoroutineScope) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no start is pending, so only the first run of a burst records the time and
        // later runs measure from it.
        if (startTimer.longValue == 0L) {
            startTimer.longValue = now
        }
        val runSync = enabledState.value
        // Once data is shown, wait out the rest of 1.5 s counted from the first start.
        val delayMs = if (!runSync) 0L else (startTimer.longValue + 1500L - now).coerceIn(0L, 1500L)
        delay(delayMs)
        // Cleared after the wait so the next run opens a fresh 1.5 s window.
        startTimer.longValue = 0L
        if (!enabledState.value) {
            val (start, end) = withContext(Dispatchers.IO, UsageStatsCoroutine(context, null) as suspend CoroutineScope.() -> Pair<Long, Long>)
            startMillis.value = start
            endMillis.value = end
        }
        val usageState = withContext(Dispatchers.IO) { StatsLoader(context).run() }
        snapshot.value = usageState
        enabledState.value = true
    }
}
