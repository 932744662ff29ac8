/*
 * Refreshes the usage figures shown in the UI. While data is already live, it first waits so that
 * refreshes are spaced from the first request of a burst. Before the first full load it fills
 * quick used and limit overrides. It then loads the full state on the IO dispatcher and marks the
 * data live.
 */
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
    private val syncStart: MutableLongState,
    private val live: MutableState<Boolean>,
    private val context: Context,
    private val usageOverride: MutableState<Long>,
    private val limitOverride: MutableState<Long>,
    private val snapshot: MutableState<UsageState>,
) {
    suspend fun run(scope: CoroutineScope) {
        val now = SystemClock.elapsedRealtime()
        // A value of 0 means no wait is pending, so only the first call in a burst sets the start
        // time.
        if (syncStart.longValue == 0L) {
            syncStart.longValue = now
        }
        val wasLive = live.value
        // Once data is shown, wait out the rest of 1.5 s counted from the first start.
        val delayMs = if (!wasLive) 0L else (syncStart.longValue + 1500L - now).coerceIn(0L, 1500L)
        delay(delayMs)
        // Resets the start so the next refresh opens a new window.
        syncStart.longValue = 0L
        // The quick figures are loaded only before the first full load has marked the data live.
        if (!live.value) {
            val (used, limit) = withContext(Dispatchers.IO, UsageStatsCoroutine(context, null) as suspend CoroutineScope.() -> Pair<Long, Long>)
            usageOverride.value = used
            limitOverride.value = limit
        }
        val usageState = withContext(Dispatchers.IO) { StatsLoader(context).run() }
        snapshot.value = usageState
        live.value = true
    }
}
