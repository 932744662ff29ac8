/*
 * Checks schedule windows, chained blocks, edit rules and heads-up alerts against fixed local
 * times built by at.
 */
package app.prefs

import app.sched.SchedulerUtils
import app.sched.SchedulerUtils.Alert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDateTime

class ScheduleRulesTest {
    private fun at(day: Int, h: Int, m: Int) = LocalDateTime.of(2024, 3, day, h, m) // 2024-03-04 is a Monday
    /**
     * The tests show this window opening at 21:30, so the 30 is taken half an hour before the
     * 22:00 start.
     */
    private val night = Schedule("n", "Night", 3, "", 22 * 60, 6 * 60, 30, 127, setOf("a"), true)
    /**
     * The 0 here means the evening window opens exactly at 18:00.
     */
    private val evening = Schedule("e", "Evening", 4, "", 18 * 60, 22 * 60, 0, 127, setOf("a"), true)

    @Test
    fun windowsCrossMidnightStartEarlyAndTakeTheStartDaysBit() {
        assertEquals(ClosedOpenRange(at(4, 21, 30), at(5, 6, 0)), currentWindow(night, at(4, 21, 30)))
        assertEquals(at(5, 6, 0), currentWindow(night, at(5, 2, 0))?.until)
        // Windows are closed-open, so the 06:00 end itself is already outside.
        assertNull(currentWindow(night, at(5, 6, 0)))
        // Monday only: Monday night's window still runs at 02:00 on Tuesday, Tuesday night's does not open.
        assertEquals(at(5, 6, 0), currentWindow(night.copy(days = 1), at(5, 2, 0))?.until)
        assertNull(currentWindow(night.copy(days = 1), at(5, 23, 0)))
    }

    @Test
    fun blocksChainAndARunningBlockMayOnlyGrow() {
        // At 19:00 the evening block runs to 22:00, and the night window opens at 21:30 while
        // evening still runs, so the block carries on to 06:00.
        assertEquals(evening to at(5, 6, 0), blockedUntil("a", listOf(evening, night), at(4, 19, 0)))
        // A running block cannot have its end moved from 06:00 to 05:00.
        assertEquals(ScheduleStatus.SHORTER, checkEdit(night, night.copy(endMin = 5 * 60), at(5, 2, 0)))
        assertEquals(ScheduleStatus.APPS_REMOVED, checkEdit(night, night.copy(apps = setOf("b")), at(5, 2, 0)))
        // A running block may be extended from 06:00 to 07:00.
        assertEquals(ScheduleStatus.OK, checkEdit(night, night.copy(endMin = 7 * 60), at(5, 2, 0)))
    }

    @Test
    fun headsUpRingsBeforeTheStartAndAtTheEnd() {
        // The heads-up fires 10 minutes before the window opens at 21:30, which is 21:20.
        assertEquals(Alert("n", at(4, 21, 30), false, at(4, 21, 20)), SchedulerUtils.nextAlert(listOf(night), at(4, 12, 0), 10, true))
        // Inside the window the next alert is the end alert at 06:00, marked true.
        assertEquals(Alert("n", at(5, 6, 0), true, at(5, 6, 0)), SchedulerUtils.nextAlert(listOf(night), at(5, 2, 0), 10, true))
        // With false no end alert is given, so the next alert is the following evening's 21:20
        // heads-up.
        assertEquals(at(5, 21, 20), SchedulerUtils.nextAlert(listOf(night), at(5, 2, 0), 10, false)?.at)
    }
}
