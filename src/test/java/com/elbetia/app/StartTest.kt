package com.elbetia.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui2.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun freshInstall() = openFreshStore(RuntimeEnvironment.getApplication())

    @After
    fun finish() {
        started.forEach { it.destroy() }
        settle()
    }

    private fun start(vararg extras: String) = launch(*extras).also { started += it }.get()

    /** The main screen's tab that is selected. */
    private fun MainActivity.tab() = nodes().single { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .config[SemanticsProperties.Text].single().text

    @Test
    fun aFreshInstallStartsAtTheLogin() {
        assertTrue("Continue as guest" in start().texts())
    }

    @Test
    fun afterTheLoginTheSetupQuestionsCome() {
        BlockStore.prefs.edit().putBoolean("login_done", true).commit()
        assertTrue("What brings you here?" in start().texts())
    }

    @Test
    fun onceSetUpTheMainScreenOpensOnHomeOrOnTheTabANoticeAsksFor() {
        BlockStore.prefs.edit().putBoolean("login_done", true).putBoolean("onboarded", true).commit()
        val home = start()
        assertEquals("Home", home.tab())
        assertTrue("Tasks" in home.texts())
        val main = launch("open_stats").also { started += it }
        assertEquals("Stats", main.get().tab())
        assertTrue("Daily usage" in main.get().texts())
        // A notice opens it again (a new intent): its tab comes up.
        main.newIntent(mainIntent("open_home"))
        settle()
        assertEquals("Home", main.get().tab())
    }
}
