package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Elbetia", ctx.getString(com.elbetia.app.R.string.app_name))
        val compose = androidx.compose.ui.R.string.default_error_message
        println(ctx.getString(compose))
    }
}
