package app.limit

import android.app.AppOpsManager
import android.os.Process
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import app.parcel.DismissTarget
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsageCardTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun timerRowStartsAndClearsTheTimerAndTheBreakdownLinkAsksForTheUsageView() {
        openFreshStore(app)
        val started = mutableLongStateOf(0L)
        val mode = mutableStateOf(DismissTarget.OVERLAY)
        val card = ItemContent(Color.Black, {}, "timer", true, Color.Blue, Color.Gray, Color.White,
            mutableLongStateOf(60_000L), started, mutableLongStateOf(1_500L), mode)
        val host = ScreenHost { Column { with(card) { renderContent() } } }
        host.tap("Set timer")
        assertTrue(started.longValue > 0L)
        host.tap("Timer: 2 s")
        assertEquals(0L, started.longValue)
        host.tap("Category breakdown")
        assertEquals(DismissTarget.USAGE, mode.value)
    }

    @Test
    fun fetchPutsTheLoadersUsageIntoTheProducedState() {
        openFreshStore(app)
        shadowOf(app.getSystemService(AppOpsManager::class.java)!!)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val fetch = BlockedAppsUsageFetch(app, false, "", N.h0_2(mutableStateOf(null)), N.h0_2(mutableStateOf(null)), null)
        @Suppress("UNCHECKED_CAST")
        val host = ScreenHost {
            val used by produceState<Any?>("unset", producer = fetch as suspend ProduceStateScope<Any?>.() -> Unit)
            Text("used $used")
        }
        host.waitFor("used 0")
    }
}
