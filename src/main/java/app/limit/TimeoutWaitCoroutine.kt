package app.limit

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import app.prefs.BlockStore
import kotlinx.coroutines.delay

// Counts down one minute from the start time held in waitFrom; at zero it stops focus and calls onFinished.
class TimeoutWaitCoroutine(private val onFinished: () -> Unit, private val waitFrom: MutableLongState, private val waitLeft: MutableLongState) {
    suspend operator fun invoke() {
        while (true) {
            // A waitFrom of 0 or less ends the loop without calling onFinished.
            if (waitFrom.longValue > 0L) {
                val start = waitFrom.longValue
                // start must come from the elapsedRealtime clock, or the difference is
                // meaningless.
                val elapsedSinceStart = SystemClock.elapsedRealtime() - start
                val left = 60_000L - elapsedSinceStart
                // Example: 15 s elapsed leaves 45000. A start in the future clamps to 60000.
                val leftClamped = left.coerceIn(0L, 60_000L)
                waitLeft.longValue = leftClamped
                if (waitLeft.longValue == 0L) {
                    BlockStore.stopFocus()
                    onFinished()
                    break
                }
                // waitFrom is re-read every 200 ms, so setting it to 0 stops the loop.
                delay(200L)
            } else { break }
        }
    }
}
