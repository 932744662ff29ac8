package app.ui3

import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskPresetTest {
    @Test
    fun aTaskAddedFromPresetsTakesTheirRepeatNameAndWindow() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        screen.tap("Add")
        // Stretch names the task, repeats it every two hours and sets its window; the half-hour preset after it
        // empties the name and sets the repeat alone, keeping that window.
        screen.tap("Stretch")
        screen.flipSwitch()
        screen.sees("10:00 AM – 6:00 PM")
        screen.tap("Every 30 min")
        screen.type("Walk")
        screen.tap("Add task")
        val task = BlockStore.getTasks().single()
        assertEquals(listOf("Walk", 30, 600, 1080), listOf(task.name, task.everyMin, task.winFrom, task.winTo))
        screen.dispose()
    }
}
