/*
 * Looks up the title of the ringtone named by input on the IO dispatcher and writes it to a
 * Compose state; empty input or a failed lookup writes null.
 */
package app.ui3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StringStateUpdater(
    private val state: androidx.compose.runtime.MutableState<String?>,
    private val input: String,
    private val context: android.content.Context
) {
    suspend fun update() {
        var result: String? = null
        if (input.length != 0) {
            result = withContext(Dispatchers.IO) {
                RingtoneTitleFetcher(null, input, context).fetchTitle()
            }
        }
        state.value = result
    }
}
