package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import app.prefs.BlockStore
import app.prefs.Schedule
import java.time.LocalDateTime
import app.prefs.openFreshStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrayerScheduleTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: ScreenHost

    @After
    fun dispose() = screen.dispose()

    @Test
    fun aPrayerOpenedFromTheListIsSavedWithItsSlotsWindow() {
        openFreshStore(app)
        screen = ScreenHost {
            BlockStore.changeSignal.intValue
            PrayerScreens.PrayerScreen(BlockStore.getSchedules(), {}, {})
        }
        // A prayer whose window is not running now: saving it starts no block at once.
        val minute = BlockStore.localDateTimeNow().let { it.hour * 60 + it.minute }
        val slot = PrayerScreens.prayerSlots.first { minute !in it.startMinute until it.endMinute }
        val name = app.getString(slot.labelRes)
        screen.tap(name)
        screen.sees("Save")
        screen.tap("Save")

        val saved = BlockStore.getSchedules().single { it.category == slot.id }
        assertEquals(name, saved.name)
        assertEquals(slot.startMinute to slot.endMinute, saved.startMin to saved.endMin)
        screen.sees("Block apps at prayer times")
    }

    @Test
    fun theSchedulesCardHeadsWithTheNextScheduleToStart() {
        openFreshStore(app)
        val night = Schedule("n", "Night", 3, "", 22 * 60, 6 * 60, 0, 127, setOf("com.reddit.frontpage"), true)
        val noon = LocalDateTime.of(2026, 3, 2, 12, 0)
        screen = ScreenHost {
            Column { ReminderListContent(arrayListOf(), arrayListOf(), listOf(night), noon, "Next", object : kotlin.jvm.functions.Function0<Unit> { override fun invoke() {} }, "Schedules")(this, currentComposer, 0) }
        }
        screen.sees("Night")
        screen.sees("Next · 10:00 PM")
    }
}
