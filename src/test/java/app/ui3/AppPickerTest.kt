package app.ui3

import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPickerTest {
    @Test
    fun thePickerSortsAppsIntoSectionsAndAddsTheRecommendedAtOnceFromTheFocusTabAndTheSchedules() {
        openFreshStore(RuntimeEnvironment.getApplication())
        installApps("com.instagram.android" to "Instagram", "com.snapchat.android" to "Snapchat", "com.reddit.frontpage" to "Reddit")
        BlockStore.prefs.edit().putString("blocked", "com.instagram.android").commit()
        val screen = startApp()

        // From the focus tab: the blocked app is selected, a first install's default recommended, the rest under all.
        screen.tab("Focus")
        screen.tap("Blocked apps")
        fun from(first: String, last: String) = screen.texts().let { it.subList(it.indexOf(first), it.indexOf(last) + 1) }
        assertEquals(listOf("SELECTED", "I", "Instagram", "RECOMMENDED", "S", "Snapchat", "Add all"), from("SELECTED", "Add all"))
        // The recommended section's "Add all" ticks its apps at once: they move up, the rest follow.
        screen.tap("Add all")
        assertEquals(listOf("SELECTED", "I", "Instagram", "S", "Snapchat", "ALL APPS", "R", "Reddit"), from("SELECTED", "Reddit"))
        screen.tap("Done")
        assertEquals(setOf("com.instagram.android", "com.snapchat.android"), BlockStore.getAppSet("blocked"))

        // From the schedules: their "choose apps" opens the same picker over the block list.
        screen.tab("Schedules")
        screen.tap("Choose apps to block")
        screen.tap("Reddit")
        screen.tap("Done")
        assertTrue("com.reddit.frontpage" in BlockStore.getAppSet("blocked"))
        screen.dispose()
    }
}
