package app.limit

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class FlushCountdownCoroutine(private val store: MutableIntState) {

    // Tick down from countdown to 0, one second at a time.
    suspend operator fun invoke() {
        // A start of 3 reaches 0 after about three seconds. A start of 0 or less returns at once.
        while (store.intValue > 0) {
            delay(1000L)
            store.intValue = store.intValue - 1
        }
    }
}
