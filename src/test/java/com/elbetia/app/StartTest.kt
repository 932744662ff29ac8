/*
 * Checks where MainActivity opens at each stage of setup: the login on a fresh install, the setup
 * questions once logged in, and the main screen once onboarded. The main screen opens on the tab a
 * notice's extra names. Each test starts from a fresh store, and every host it starts is disposed
 * of afterwards.
 */
package com.elbetia.app

import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.settle
import app.ui3.ScreenHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val started = mutableListOf<ScreenHost>()

    @Before
    fun freshInstall() = openFreshStore(RuntimeEnvironment.getApplication())

    @After
    fun finish() = started.forEach { it.dispose() }

    private fun start(vararg extras: String) = ScreenHost(launch(*extras)).also { started += it }

    @Test
    fun aFreshInstallStartsAtTheLogin() {
        assertTrue("Continue as guest" in start().texts())
    }

    @Test
    fun afterTheLoginTheSetupQuestionsCome() {
        // Committed before launch, so the activity reads the flag as it starts.
        BlockStore.prefs.edit().putBoolean("login_done", true).commit()
        assertTrue("What brings you here?" in start().texts())
    }

    @Test
    fun onceSetUpTheMainScreenOpensOnHomeOrOnTheTabANoticeAsksFor() {
        BlockStore.prefs.edit().putBoolean("login_done", true).putBoolean("onboarded", true).commit()
        val home = start()
        assertEquals("Home", home.selectedTab())
        assertTrue("Tasks" in home.texts())
        // The open_stats extra is put on the intent as true, which picks the Stats tab.
        val main = start("open_stats")
        assertEquals("Stats", main.selectedTab())
        assertTrue("Daily usage" in main.texts())
        // A notice opens it again (a new intent): its tab comes up.
        main.controller.newIntent(mainIntent("open_home"))
        // Lets the new intent's tab change recompose before the tab is read.
        settle()
        assertEquals("Home", main.selectedTab())
    }
}
