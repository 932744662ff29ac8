package app.ui3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

private class DelayedWorkCoroutine(
    private val service: SettingsPage?,
    private val worker: ScrollState
) {
    suspend fun run() {
        // Skipped without a destination; at value 300 it scrolls by -300.
        if (service != null) {
            // Scroll back to the top
            worker.animateScrollBy((0 - worker.value).toFloat())
        }
    }
}
