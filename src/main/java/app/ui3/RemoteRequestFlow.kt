/*
 * Sends the trimmed message, the optional report and the id through CloudAccount.sendFeedback,
 * then clears busyState whatever the result. Only on success are all three inputs reset, and a
 * toast reports either outcome.
 */
package app.ui3

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.sync.CloudAccount

internal class RemoteRequestFlow(
    private val context: Context,
    private val messageState: MutableState<String>,
    private val reportState: MutableState<String?>,
    private val idState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
) {
    suspend fun run() {
        // Only the message is trimmed before sending.
        val sent = CloudAccount.sendFeedback(messageState.value.trim(), reportState.value, idState.value)
        busyState.value = false
        // On failure the inputs are left as they were, so the form stays filled.
        if (sent) {
            messageState.value = ""
            idState.value = ""
            reportState.value = null
        }
        Toast.makeText(context, if (sent) 2131755213 else 2131755043, Toast.LENGTH_SHORT).show()
    }
}
