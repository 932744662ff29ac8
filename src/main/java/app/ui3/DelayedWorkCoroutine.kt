/*
 * Animates a scroll state back to offset zero when a destination page is given; a null destination
 * leaves the scroll untouched.
 */
package app.ui3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

private class DelayedWorkCoroutine(
    private val destination: SettingsPage?,
    private val scrollState: ScrollState
) {
    suspend fun run() {
        if (destination != null) {
            // Scroll back to the top
            scrollState.animateScrollBy((0 - scrollState.value).toFloat())
        }
    }
}
