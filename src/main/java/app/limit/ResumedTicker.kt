/*
 * Counts minutes only while the owner is resumed. Leaving RESUMED cancels the count, and each
 * return starts a fresh full-minute wait.
 */
package app.limit

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedTicker(
    private val owner: LifecycleOwner,
    private val counter: MutableIntState,
) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            MinuteTicker(counter).run()
        }
    }
}
