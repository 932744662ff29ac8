package app.ui3

import android.app.AlarmManager
import android.provider.Settings
import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class PrayerDaysTest {
    @Test
    fun prayerTimesAskForExactAlarmsShowTheNextPrayerAndSaveAPrayersDaysAndEarlyBlock() = atHour(10) {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Prayer times")
        // While exact alarms are not allowed, the prayer times ask for them.
        screen.tap("Allow exact alarms")
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, "package:" + app.packageName), listOf(asked.action, asked.dataString))
        // Zuhr saved at 10 o'clock is the next prayer; the editor's day row switches Fajr's Saturday and Sunday off.
        screen.tap("Zuhr")
        screen.tap("Save")
        screen.sees("Zuhr \u00b7 1:00 PM")
        screen.tap("Fajr")
        screen.tap("Sat")
        screen.tap("Sun")
        // Its block begins 10 minutes early.
        screen.tap("10 min")
        screen.tap("Save")
        assertEquals(setOf(Triple("Zuhr", 0b1111111, 0), Triple("Fajr", 0b0011111, 10)),
            BlockStore.getSchedules().map { Triple(it.name, it.days, it.earlyMin) }.toSet())
        screen.dispose()
    }
}
