/*
 * Checks, under Robolectric, that a long task alarm still running when the app starts makes the
 * home screen show a usage-access prompt naming the alarm's tasks, and that the prompt's button
 * opens the usage-access settings and then leaves the screen.
 */
package app.ui3

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskAlarmPromptTest {
    @Test
    fun ringingTaskAlarmAsksForUsageAccessOnHome() {
        val app = RuntimeEnvironment.getApplication()
        // Opened before the edit below, since that edit goes through BlockStore.prefs.
        openFreshStore(app)
        // A long task alarm started 10 minutes ago is still within its 30 minutes.
        BlockStore.prefs.edit().putBoolean("long_task_alarm", true)
            .putLong("task_alarm_start", System.currentTimeMillis() - 10 * 60_000L)
            .putString("task_alarm_names", "Stretch\n\nRead").commit()
        val screen = startApp()
        screen.sees("Task alarms need usage access")
        // The stored names have an empty line between them, and the prompt lists only the two
        // non-empty ones, joined by a comma.
        screen.sees("Stretch, Read")
        // The prompt's own button (the permission banner above it has one of that name too).
        screen.click(screen.nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Open settings" } == true }.takeLast(1))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Once its button is tapped, the prompt is gone.
        assertFalse(screen.texts().contains("Task alarms need usage access"))
        screen.dispose()
    }
}
