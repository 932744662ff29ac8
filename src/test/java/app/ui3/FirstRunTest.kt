package app.ui3

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.theme.colors.AppColorsKey
import app.ui2.compose
import app.ui2.node
import app.ui2.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private lateinit var view: ComposeView

    @Before
    fun freshInstall() = openFreshStore(RuntimeEnvironment.getApplication())

    @After
    fun dispose() {
        view.disposeComposition()
        settle()
    }

    /** A start route (login or questions) in the app theme, composed as the router composes it. */
    private fun show(route: (N.p_2) -> Unit) {
        view = compose(O5.e_2 { c, _ -> AppColorsKey.appTheme(V.f.b(1, { c2: Any?, _: Any? -> route(c2 as N.p_2) }, c as N.p_2), c, 0) })
    }

    private fun texts(text: String) = { n: androidx.compose.ui.semantics.SemanticsNode ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun tap(text: String) {
        view.node { texts(text)(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun aGuestEndsTheLoginInGuestMode() {
        show { o4.u0_2.z(0, it) }
        view.node(texts("Welcome"))
        tap("Continue as guest")
        assertTrue(BlockStore.prefs.getBoolean("login_done", false))
        assertTrue(BlockStore.prefs.getBoolean("guest", false))
    }

    @Test
    fun finishingTheQuestionsStoresTheAnswersAndThePrayers() {
        show { SetupScreens.questions(0, it) }
        tap("Late nights on my phone")
        tap("Next")
        tap("Next")
        tap("Instagram")
        tap("Next")
        tap("Next")
        tap("No way out")
        view.node(texts("You can go stricter still with Commitment mode in Settings."))
        tap("Next")
        tap("Bestie")
        tap("Next")
        tap("Fajr")
        tap("Next")
        // No name given: the last page greets a friend, and no name is stored.
        tap("Next")
        view.node(texts("You're all set, friend!"))
        tap("Next")

        assertTrue(BlockStore.isOnboarded())
        assertEquals("1", BlockStore.prefs.getString("onb2_0", null))
        assertEquals("2", BlockStore.prefs.getString("onb2_4", null))
        assertEquals(2, BlockStore.prefs.getInt("coach", -1))
        assertEquals("", BlockStore.getUserName())
        assertEquals(setOf("com.instagram.android"), BlockStore.getAppSet("blocked"))
        val schedules = BlockStore.getSchedules()
        assertTrue(schedules.any { it.category == 3 && it.startMin == 23 * 60 && it.apps == setOf("com.instagram.android") })
        val fajr = schedules.single { it.group == "namaz" }
        assertEquals(listOf("Fajr", 300, 345), listOf(fajr.name, fajr.startMin, fajr.endMin))
    }
}
