package app.limit

import android.content.Context
import androidx.compose.runtime.MutableLongState
import app.prefs.BlockStore
import kotlinx.coroutines.delay

/**
 * Publishes the elapsed focus time into [timer] once a second, until cancelled.
 */
internal class UsageRefreshJob(
    private val timer: MutableLongState,
    private val context: Context,
) {

    /**
     * Never returns on its own. It stops only when cancelled, which delay signals by throwing
     * CancellationException.
     */
    suspend fun run() {
        while (true) {
            val used = BlockStore.getFocusLeftMs(context)
            timer.longValue = used
            delay(1000L)
        }
    }
}
