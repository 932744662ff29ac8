package app.limit

import android.content.Context
import androidx.compose.runtime.MutableLongState
import app.prefs.BlockStore
import app.prefs.blockedUntil
import kotlinx.coroutines.delay

class TimerPollCoroutine(private val isSchedule: Boolean, private val pkg: String, private val isBreak: Boolean, private val untilMs: Long, private val reason: String, private val context: Context, private val endsAtDayTurn: Boolean, private val onDone: () -> Unit, private val left: MutableLongState) {

    suspend operator fun invoke() {
        // Read once. With endsAtDayTurn, any later change in this value ends the loop.
        val dayStart = BlockStore.todayStartMs()

        while (true) {
            // If any one of the three exit conditions holds, polling stops and onDone runs.
            val scheduleOver = isSchedule && blockedUntil(pkg, BlockStore.getSchedules(), BlockStore.localDateTimeNow()) == null
            val breakOver = isBreak && (BlockStore.nowMillis() >= untilMs || BlockStore.getRbUntil() < untilMs)
            val focusOver = reason == "timer" && BlockStore.getFocusLeftMs(context) <= 0L
            if (scheduleOver || breakOver || focusOver) {
                break
            }
            if (endsAtDayTurn && BlockStore.todayStartMs() != dayStart) {
                break
            }
            // untilMs is the end time (epoch ms): an end 600,000 ms away shows 600,000 ms left. The
            // value never goes below 0.
            val leftMs = if (isSchedule || isBreak) {
                (untilMs - BlockStore.nowMillis()).coerceAtLeast(0L)
            } else if (endsAtDayTurn) {
                // time left until the next day starts
                BlockStore.todayStartMs() + 24 * 60 * 60 * 1000 - BlockStore.nowMillis()
            } else {
                BlockStore.getFocusLeftMs(context)
            }
            left.longValue = leftMs
            delay(1000L)
        }
        // This is reached only through a break. Cancelling the coroutine during delay skips
        // onDone.
        onDone()
    }
}
