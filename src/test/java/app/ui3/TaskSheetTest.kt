/*
 * Drives the home screen's task sheet with the clock fixed at 10:00, checking what a repeating
 * task stores and when its reminder fires. Each test adds a task through the sheet's taps and
 * reads it back from BlockStore. The first test also reads the stored next reminder time and the
 * shadow AlarmManager's next alarm, then edits the task to repeat once a day.
 */
package app.ui3

import android.app.AlarmManager
import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class TaskSheetTest {
    @Test
    fun aTaskRepeatingEveryHourThenDailyIsRemindedOnItsSlots() = atHour(10) {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        val screen = startApp()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Trigger time of the earliest alarm still scheduled, or null when none is.
        fun armedAt() = alarms.peekNextScheduledAlarm()?.triggerAtTime

        // Added with reminders on, repeating every hour: the window takes its 09:00–21:00 default.
        screen.tap("Add")
        screen.type("Water")
        screen.flipSwitch()
        screen.tap("Repeat…")
        screen.tap("OK")
        screen.sees("9:00 AM – 9:00 PM")
        screen.tap("Add task")
        val task = BlockStore.getTasks().single()
        // Times are in minutes from midnight: 540 and 1260 are the 9:00 and 21:00 shown above, and
        // the reminder starts at the window's start.
        assertEquals(listOf("Water", true, 60, 540, 1260, 540), listOf(task.name, task.everyday, task.everyMin, task.winFrom, task.winTo, task.remindMin))
        assertEquals("Task reminders are on", ShadowToast.getTextOfLatestToast())
        val today = LocalDate.now()
        // At 10:00, with hourly slots from 9:00, the next slot is 11:00. It is stored as a local
        // date-time string and armed at that same instant.
        assertEquals(today.atTime(11, 0).toString(), BlockStore.prefs.getString("task_own_at", null))
        assertEquals(today.atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), armedAt())

        // Edited to once a day: reminded at its start, from tomorrow.
        screen.tap("Water")
        screen.sees("Every 1 h")
        screen.tap("Every day")
        screen.tap("Save")
        val daily = BlockStore.getTasks().single()
        assertEquals(listOf(task.id, true, 0, 540), listOf(daily.id, daily.everyday, daily.everyMin, daily.remindMin))
        // A daily reminder falls at 9:00, which has already passed at 10:00, so the next one is
        // tomorrow.
        assertEquals(today.plusDays(1).atTime(9, 0).toString(), BlockStore.prefs.getString("task_own_at", null))
        screen.dispose()
    }

    @Test
    fun aRepeatingTasksWindowEndTurnedOnItsWheelIsSaved() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        screen.tap("Add")
        screen.type("Water")
        screen.flipSwitch()
        screen.tap("Repeat…")
        screen.tap("OK")
        // The window's wheels set its (start, end) through IntPairSetter 0 and StateResetAction2 confirms it; the last wheel is the end.
        screen.tap("9:00 AM – 9:00 PM")
        // 1200 minutes is 20:00, the 8:00 PM end checked below.
        screen.setDial(1200f)
        settle()
        screen.tap("OK")
        screen.sees("9:00 AM – 8:00 PM")
        screen.tap("Add task")
        assertEquals(listOf(540, 1200), BlockStore.getTasks().single().let { listOf(it.winFrom, it.winTo) })
        screen.dispose()
    }
}
