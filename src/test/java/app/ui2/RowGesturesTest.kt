package app.ui2

import android.app.usage.UsageEvents
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.theme.colors.DarkAppColors
import app.theme.colors.onPrimary
import app.ui3.ScreenHost
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.settle
import app.ui3.startApp
import app.ui3.usageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shared widgets' gestures on the home: a task row swiped away, a row held down, the limit ring drawn in. */
@RunWith(RobolectricTestRunner::class)
class RowGesturesTest {
    @Test
    fun aTaskRowSwipedAwayAsksToDeleteItsTask() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        screen.tap("Add")
        screen.type("Stretch")
        screen.tap("Add task")
        // The row's swipe, as a screen reader offers it (a fling, FlingSettleJob), asks first, in the app's dialog card.
        screen.act("Swipe away")
        screen.sees("Delete “Stretch”?")
        screen.tap("OK")
        assertEquals(emptyList<Any>(), BlockStore.getTasks())
        screen.dispose()
    }

    @Test
    fun aRowHeldDownShrinksUntilLetGo() = atHour(10) {
        openFreshStore(RuntimeEnvironment.getApplication())
        val screen = startApp()
        fun addRow(): SemanticsNode = screen.nodes().first { n ->
            SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Add" } == true
        }
        val before = addRow().boundsInRoot
        val at = addRow().boundsInWindow.center
        touch(screen, MotionEvent.ACTION_DOWN, at.x, at.y)
        assertEquals(before.width * 0.96f, addRow().boundsInRoot.width, 0.5f)
        touch(screen, MotionEvent.ACTION_CANCEL, at.x, at.y)
        assertEquals(before.width, addRow().boundsInRoot.width, 0.01f)
        screen.dispose()
    }

    @Test
    fun theLimitRingDrawsInOnceTheDayHasUse() = atHour(12) {
        val pkg = "com.instagram.android"
        installApps(pkg to "Instagram")
        openFreshStore(RuntimeEnvironment.getApplication())
        BlockStore.prefs.edit().putLong("plan_activated_ms", System.currentTimeMillis() - 86_400_000L).putBoolean("limit_enabled", true).putInt("goal_min", 45)
            .putString("blocked", pkg).commit()
        grantUsageAccess()
        val now = System.currentTimeMillis()
        usageEvent(pkg, now - 27 * 60_000L)
        usageEvent(pkg, now - 60_000L, UsageEvents.Event.ACTIVITY_PAUSED)
        val screen = startApp()
        fun drawn() = screen.nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }?.current
            ?: throw AssertionError("no ring on ${screen.texts()}")
        // The ring's label reads the share of the limit used (26 minutes of it); the ring, drawn in, shows the same.
        val used = screen.texts().single { it.endsWith("%") }.removeSuffix("%").toFloat()
        assertTrue(used > 0f)
        repeat(10) { if (drawn() * 100f < used - 0.5f) { Thread.sleep(200); settle() } }
        assertEquals(used, drawn() * 100f, 0.5f)
        // In the dark theme the card takes the accent colour: its figures are drawn in the colour meant for the accent.
        BlockStore.prefs.edit().putInt("theme_mode", 2).commit()
        BlockStore.changeSignal.intValue++
        settle()
        assertEquals(DarkAppColors.onPrimary, screen.colorOf(screen.texts().single { it.endsWith("%") }))
        screen.dispose()
    }

    private fun touch(screen: ScreenHost, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        screen.controller.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        settle()
    }
}
