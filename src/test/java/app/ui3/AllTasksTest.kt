/*
 * Adds a task from the home screen, opens it from the All tasks list by its row's date, and
 * cancels the sheet that opens. It then deletes the task from the list after confirming in the
 * dialog and checks that the store ends empty.
 */
package app.ui3

import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.DateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AllTasksTest {
    @Test
    fun theTasksHeadersAllTasksOpensATaskInItsSheetAndDeletesOneAfterAsking() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        screen.tap("Add")
        screen.type("Stretch")
        screen.tap("Add task")
        // The list's row (UiUtils.ClickableLabel) is told from the card's by the day it was set for.
        screen.tap("All tasks")
        // The single task's since time, formatted the way the list shows it: the default locale's
        // medium date.
        screen.tap(DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(BlockStore.getTasks().single().since)))
        screen.sees("Save")
        screen.tap("Cancel")
        screen.tap("All tasks")
        screen.tapDescribed("Delete task")
        screen.sees("Delete “Stretch”?")
        screen.tap("OK")
        assertEquals(emptyList<Any>(), BlockStore.getTasks())
        screen.dispose()
    }
}
