package com.elbetia.app

import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command: launches MainActivity as the launcher would, on a fresh install (with the flags that
 * -Dstart.prefs names set first, e.g. login_done,onboarded) and the extras -Dstart.extras names (e.g. open_stats),
 * and prints the texts the screen shows. Its name keeps it out of the tests; -Dtest=StartRunner runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    private fun list(name: String) = System.getProperty(name).orEmpty().split(',').filter { it.isNotBlank() }

    @Test
    fun start() {
        openFreshStore(RuntimeEnvironment.getApplication())
        BlockStore.prefs.edit().apply { list("start.prefs").forEach { putBoolean(it, true) } }.commit()
        ScreenHost(launch(*list("start.extras").toTypedArray())).texts().forEach(::println)
    }
}
