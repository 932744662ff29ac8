/*
 * Covers the schedules tab. The list refuses to switch off or delete a schedule whose window is
 * running now, and does both to an idle one. Other tests cover a row opening its editor, the
 * notifications card asking for the permission, and a prayer's start dial set onto its end. Tests
 * seed schedules in minutes of the day and run at 10:00 through atHour.
 */
package app.ui3

import android.Manifest
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {
    @Test
    fun aRowOpensItsEditorAndARunningScheduleIsNeitherSwitchedOffNorDeletedWhileAnIdleOneIs() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val apps = setOf("com.instagram.android")
        // 540–720 is 9:00–12:00, running at 10:00; 1080–1140, 18:00–19:00, is idle. 127 sets all
        // seven day bits, shown as Mon–Sun.
        BlockStore.saveSchedule(Schedule("run", "Study", 3, "", 540, 720, 0, 127, apps, true))
        BlockStore.saveSchedule(Schedule("idle", "Gym", 3, "", 1080, 1140, 0, 127, apps, true))
        val screen = startApp()
        screen.tab("Schedules")
        screen.sees("9:00 AM – 12:00 PM · Mon–Sun")
        fun switches() = screen.nodes().filter { SemanticsProperties.ToggleableState in it.config }
        fun bins() = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Delete") }

        // Switches and bins come in list order, running schedule first; switching it off is
        // refused with the message below.
        screen.click(listOf(switches()[0]))
        screen.sees("This change would end a block that is running now.")
        screen.click(listOf(switches()[1]))
        assertEquals(listOf(true, false), BlockStore.getSchedules().map { it.enabled })

        // A row opens its schedule's editor in place of the list; Cancel brings the list back.
        screen.tap("Gym")
        screen.sees("Apps you block stay blocked for the whole window.")
        screen.tap("Cancel")

        screen.click(listOf(bins()[0]))
        screen.tap("OK")
        screen.sees("This change would end a block that is running now.")
        screen.click(listOf(bins()[1]))
        screen.tap("OK")
        // Only the idle schedule was deleted; the running one survives its refused delete.
        assertEquals(listOf("run"), BlockStore.getSchedules().map { it.id })
        screen.dispose()
    }

    @Test
    fun whileNotificationsAreOffTheTabsCardAsksForThem() {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        shadowOf(app.getSystemService(NotificationManager::class.java)!!).setNotificationsEnabled(false)
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Allow notifications")
        // The request is read from the activity's shadow: the card asks at runtime for
        // POST_NOTIFICATIONS only.
        val asked = shadowOf(screen.controller.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        screen.dispose()
    }

    @Test
    fun aPrayersStartSetOnItsDialToItsEndIsSavedFiveMinutesBefore() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Prayer times")
        screen.tap("Zuhr")
        screen.tap("1:00 PM")
        // 825 is Zuhr's end, 1:45 PM; a start set there is saved as 820, five minutes before, so
        // the window keeps a length.
        screen.setDial(825f)
        settle()
        screen.tap("Save")
        assertEquals(listOf(820 to 825), BlockStore.getSchedules().map { it.startMin to it.endMin })
        screen.dispose()
    }
}
