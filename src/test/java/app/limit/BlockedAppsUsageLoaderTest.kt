package app.limit

import android.app.usage.UsageEvents
import androidx.compose.runtime.mutableStateOf
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.usageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlockedAppsUsageLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun goalIsSplitEvenlyAndTheOtherAppsStillUnderTheirShareAreListed() {
        val apps = mapOf("com.instagram.android" to "Instagram", "com.whatsapp" to "WhatsApp", "com.google.android.youtube" to "YouTube")
        installApps(*apps.toList().toTypedArray())
        openFreshStore(app)
        if (System.currentTimeMillis() - BlockStore.dayStartMs(0) < 2 * 3600_000L) ShadowSystemClock.advanceBy(Duration.ofHours(2))
        BlockStore.prefs.edit().putString("blocked", apps.keys.joinToString(",")).putInt("goal_min", 60).apply()
        grantUsageAccess()
        var at = BlockStore.dayStartMs(0) + 60_000L
        listOf("com.instagram.android" to 25, "com.whatsapp" to 10).forEach { (pkg, minutes) ->
            usageEvent(pkg, at)
            at += minutes * 60_000L
            usageEvent(pkg, at, UsageEvents.Event.ACTIVITY_PAUSED)
        }

        val share = N.h0_2(mutableStateOf<Any?>(0L))
        val under = N.h0_2(mutableStateOf<Any?>(null))
        @Suppress("UNCHECKED_CAST")
        val used = runBlocking {
            (BlockedAppsUsageLoader(app, true, "com.instagram.android", share, under, null) as suspend (CoroutineScope) -> Any?)(this)
        }
        // 60 minutes over three apps: 20 each; Instagram's own 25 minutes come back, the others are under their share.
        assertEquals(25 * 60_000L, used)
        assertEquals(20 * 60_000L, share.value)
        assertEquals(listOf("WhatsApp", "YouTube"), under.value)
    }
}
