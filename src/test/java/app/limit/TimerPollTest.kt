package app.limit

import androidx.compose.runtime.mutableLongStateOf
import app.prefs.BlockStore
import app.prefs.openFreshStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimerPollTest {
    @Test
    fun aBreaksBlockCountsDownToItsEndAndEndsWhenTheBreakIsCalledOff() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        openFreshStore(app)
        val until = BlockStore.nowMillis() + 3_600_000L
        BlockStore.edit({ it.putBoolean("rb_on", true).putLong("rb_until", until) }, true)
        val left = mutableLongStateOf(0L)
        var done = false
        val poll = launch { TimerPollCoroutine(false, "", true, until, "break", app, false, { done = true }, left)() }
        delay(200)
        assertTrue(left.longValue in 3_590_000L..3_600_000L)
        BlockStore.edit({ it.putBoolean("rb_on", false) }, true)
        poll.join()
        assertTrue(done)
    }
}
