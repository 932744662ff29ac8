package app.ui3

import androidx.compose.runtime.MutableState
import app.prefs.BlockStore

/** Refreshes [timeState] with the current time every thirty seconds. */
internal class TimeTickerSuspend(val timeState: MutableState<java.time.LocalDateTime>) {
    suspend operator fun invoke() {
        // The first refresh comes after 30 seconds, not at once. The loop ends only when the
        // coroutine is cancelled.
        kotlinx.coroutines.delay(30_000)
        while (true) {
            timeState.value = BlockStore.localDateTimeNow()
            kotlinx.coroutines.delay(30_000)
        }
    }
}
