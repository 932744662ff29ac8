/*
 * Ties the once-a-second focus timer to the lifecycle. repeatOnLifecycle starts the loop each time
 * the owner reaches STARTED and cancels it when the owner drops below that state. run stays
 * suspended until the owner is destroyed.
 */
package app.limit

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [UsageRefreshJob] only while the lifecycle is at least STARTED.
 */
internal class StartedRefreshJob(
    private val lifecycleOwner: androidx.lifecycle.v_2,
    private val timer: MutableLongState,
    private val context: Context,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            UsageRefreshJob(timer, context).run()
        }
    }
}
