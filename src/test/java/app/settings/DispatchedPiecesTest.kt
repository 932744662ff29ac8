package app.settings

import android.provider.Settings
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.settle
import app.ui3.startApp
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings pieces ActionDispatcher and SectionContent draw, from the app's start through the settings tab. */
@RunWith(RobolectricTestRunner::class)
class DispatchedPiecesTest {
    private lateinit var screen: ScreenHost

    init {
        openFreshStore(RuntimeEnvironment.getApplication())
    }

    private fun open(vararg rows: String) {
        screen = startApp()
        screen.tab("Settings")
        rows.forEach { screen.tap(it) }
    }

    @After
    fun dispose() = screen.dispose()

    @Test
    fun theProfilePageShowsTheAvatarAndStoresTheCoachsTonePicked() {
        // A guest named Sam (no account left signed in by an earlier test).
        runCatching { FirebaseAuth.getInstance().signOut() }
        BlockStore.prefs.edit().putString("user_name", "Sam").commit()
        open("Profile")
        assertTrue(screen.texts().toString(), "S" in screen.texts())
        screen.tap("Just jokes")
        assertEquals(3, BlockStore.prefs.getInt("coach", 2))
    }

    @Test
    fun aStoppedGuardsNoticeOnDiagnosticsIsDismissedByATap() {
        BlockStore.prefs.edit().putLong("guard_stopped_at", System.currentTimeMillis() - 60_000L).commit()
        open("Help", "Diagnostics")
        screen.tap(screen.texts().first { it.startsWith("Blocking was stopped at") })
        assertFalse(BlockStore.prefs.contains("guard_stopped_at"))
    }

    @Test
    fun theReelsBeforeABreakAreSteppedAndStored() {
        BlockStore.prefs.edit().putBoolean("rb_on", true).putInt("rb_after", 5).commit()
        open("Reels counter", "Reels counter")
        screen.tap("+")
        assertEquals(6, BlockStore.getRbAfter())
        // Below the least of 5 the store keeps 5, and the stepper shows what was stored.
        screen.tap("\u2212")
        screen.tap("\u2212")
        settle()
        assertEquals(5, BlockStore.getRbAfter())
        assertTrue("5" in screen.texts() && "4" !in screen.texts())
    }

    @Test
    fun thePermissionsPagesSetUpOpensTheAccessibilitySettingsForTheCounter() {
        open("Permissions")
        // Usage access is granted here; the reels counter's accessibility is not.
        screen.sees("Granted")
        screen.tap("Set up")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }
}
