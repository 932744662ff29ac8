/*
 * Adds one to the shared counter after each full minute, forever, until its coroutine is
 * cancelled.
 */
package app.limit

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal class MinuteTicker(
    private val counter: MutableIntState,
) {
    suspend fun run() {
        delay(60_000L)
        while (true) {
            counter.intValue = counter.intValue + 1
            delay(60_000L)
        }
    }
}
