/*
 * Checks the first-run prayer block setup on the prayer times screen. A stored Fajr block in group
 * namaz either gets a new start, an early block and one more app, or is switched off. Save prayer
 * blocks writes it back. Each test reads the saved schedule by its group and compares start, end
 * and the other fields.
 */
package app.ui3

import androidx.compose.ui.semantics.Role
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

@RunWith(RobolectricTestRunner::class)
class PrayerSetupSlotsTest {
    @Test
    fun aFirstRunPrayerBlockGetsANewStartAndAnotherAppOnThePrayerTimes() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        installApps("com.instagram.android" to "Instagram", "org.notes" to "Notes")
        // 300–345 is 5:00–5:45 AM, the range tapped below; Instagram is its one app.
        BlockStore.saveSchedules(listOf(Schedule("n1", "Fajr", 10, "namaz", 300, 345, 0, 127, setOf("com.instagram.android"), true, 5)))
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Prayer times")
        screen.waitFor("Instagram")
        // Its start on the wheel (ItemUpdater 0) and its early block in the list under it, then Notes added in the apps dialog.
        screen.tap("5:00 AM \u2013 5:45 AM")
        // 320 is 5:20 AM; the end stays at 345, as the range shown after Set confirms.
        screen.setDial(320f)
        screen.tap("10 min")
        screen.tap("Set")
        screen.sees("5:20 AM \u2013 5:45 AM")
        screen.tap("Instagram")
        screen.tap("Notes")
        screen.tap("Done")
        screen.sees("Instagram, Notes")
        screen.tap("Save prayer blocks")
        val fajr = BlockStore.getSchedules().single { it.group == "namaz" }
        // The new start, the unchanged end, the 10-minute early block and both apps are saved, and
        // the block stays enabled.
        assertEquals(listOf(320, 345, 10, setOf("com.instagram.android", "org.notes"), true),
            listOf(fajr.startMin, fajr.endMin, fajr.earlyMin, fajr.apps, fajr.enabled))
        screen.dispose()
    }

    @Test
    fun aFirstRunPrayerBlockSwitchedOffIsSavedOff() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        BlockStore.saveSchedules(listOf(Schedule("n1", "Fajr", 10, "namaz", 300, 345, 0, 127, emptySet(), true, 5)))
        val screen = startApp()
        screen.tab("Schedules")
        screen.tap("Prayer times")
        screen.waitFor("Save prayer blocks")
        // Its switch (PageSelectionHandler), the last shown, under the prayer list's, takes it off without taking its window.
        screen.click(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }.takeLast(1))
        screen.tap("Save prayer blocks")
        val fajr = BlockStore.getSchedules().single { it.group == "namaz" }
        // Switched off, the window keeps 300–345; only enabled changes.
        assertEquals(listOf(300, 345, false), listOf(fajr.startMin, fajr.endMin, fajr.enabled))
        screen.dispose()
    }
}
