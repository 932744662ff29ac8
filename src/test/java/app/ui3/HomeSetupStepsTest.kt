package app.ui3

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeSetupStepsTest {
    @Test
    fun homesSetupStepsShowWhatIsGrantedAndOpenTheRest() {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        grantUsageAccess()
        val screen = startApp()
        val service = "Set up, The Reels counter needs its accessibility service switched on."
        val slots = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.singleOrNull() }
            .filter { it.startsWith("Set up, ") }
        // Usage access is granted: its step says Done; the service's step is the only one left to set up.
        assertEquals(listOf(service), slots)
        screen.sees("Done")
        // The service's wizard first: why it is needed, then the steps, whose confirm opens the accessibility settings.
        screen.tapDescribed(service)
        screen.sees("Why the accessibility service?")
        screen.tap("Continue")
        screen.sees("Switch Use the service on.")
        assertEquals(null, shadowOf(app).nextStartedActivity)
        screen.tap("Open settings")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        screen.dispose()
    }
}
