package app.prefs

import app.sched.SchedulerUtils.guardClock
import app.tasks.TaskReminders
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

class TimeRulesTest {
    @Test
    fun clockGuardUndoesWallClockJumpsWithinOneBoot() {
        val anchor = ClockAnchor(3, 1_000_000L, 500L)
        // A minute later on the elapsed clock, with the wall clock set a day ahead: the minute counts.
        assertEquals(TimedAnchor(1_060_000L, anchor), guardClock(anchor, 3, 1_060_000L + 86_400_000L, 60_500L, true))
        // A wall clock set back passes only without the back guard, and anchors anew.
        assertEquals(TimedAnchor(1_060_000L, anchor), guardClock(anchor, 3, 0L, 60_500L, true))
        assertEquals(TimedAnchor(0L, ClockAnchor(3, 0L, 60_500L)), guardClock(anchor, 3, 0L, 60_500L, false))
        // A new boot restarts the elapsed clock, so the wall clock anchors anew.
        assertEquals(TimedAnchor(5L, ClockAnchor(4, 5L, 7L)), guardClock(anchor, 4, 5L, 7L, true))
    }

    @Test
    fun repeatingTaskRemindsEveryIntervalInsideItsWindow() {
        val task = Task("t", "Water", 0L, -1, false, 90, 9 * 60, 12 * 60, 0L)
        assertEquals(LocalDateTime.of(2024, 3, 4, 10, 30), TaskReminders.nextScheduledTime(task, LocalDateTime.of(2024, 3, 4, 10, 0)))
        assertEquals(LocalDateTime.of(2024, 3, 5, 9, 0), TaskReminders.nextScheduledTime(task, LocalDateTime.of(2024, 3, 4, 12, 0)))
    }
}
