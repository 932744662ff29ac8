package app.ui3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.prefs.BlockStore
import app.prefs.openFreshStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DailyLimitFragmentTest {
    private lateinit var screen: ScreenHost

    @After
    fun dispose() = screen.dispose()

    @Test
    fun theSectionHeaderSwitchesTheLimitOnAndShowsItsRows() {
        openFreshStore(RuntimeEnvironment.getApplication())
        screen = ScreenHost {
            BlockStore.changeSignal.intValue
            ScreenContentLambda(remember { mutableStateOf<Any?>(false) }, 3)(Unit)
        }
        screen.tap("Daily limit")
        assertTrue(BlockStore.isLimitEnabled())
        screen.sees("Minutes per day")
        screen.sees("120")
        screen.sees("Opens per day")
    }
}
