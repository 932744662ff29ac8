package app.limit

import android.content.Context
import androidx.compose.runtime.MutableLongState
import app.prefs.BlockStore
import app.prefs.blockedUntil
import kotlinx.coroutines.delay

class TimerPollCoroutine(private val checkDay: Boolean, private val key: String, private val useDuration: Boolean, private val durationMs: Long, private val mode: String, private val context: Context, private val repeatDaily: Boolean, private val onDone: () -> Unit, private val counter: MutableLongState) {

    suspend operator fun invoke() {
        // Read once. With repeatDaily, any later change in this value ends the loop.
        val targetReset = BlockStore.todayStartMs()

        while (true) {
            // If any one of the three exit conditions holds, polling stops and onDone runs.
            val day = checkDay && blockedUntil(key, BlockStore.getSchedules(), BlockStore.localDateTimeNow()) == null
            val duration = useDuration && (BlockStore.nowMillis() >= durationMs || BlockStore.getRbUntil() < durationMs)
            val time = mode == "timer" && BlockStore.getFocusLeftMs(context) <= 0L
            if (day || duration || time) {
                break
            }
            if (repeatDaily && BlockStore.todayStartMs() != targetReset) {
                break
            }
            // durationMs is the end time (epoch ms): an end 600,000 ms away shows 600,000 ms left. The
            // value never goes below 0.
            val timerReset = if (checkDay || useDuration) {
                (durationMs - BlockStore.nowMillis()).coerceAtLeast(0L)
            } else if (repeatDaily) {
                // time left until the next day starts
                BlockStore.todayStartMs() + 24 * 60 * 60 * 1000 - BlockStore.nowMillis()
            } else {
                BlockStore.getFocusLeftMs(context)
            }
            counter.longValue = timerReset
            delay(1000L)
        }
        // This is reached only through a break. Cancelling the coroutine during delay skips
        // onDone.
        onDone()
    }
}
