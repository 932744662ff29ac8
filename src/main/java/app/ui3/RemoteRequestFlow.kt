package app.ui3

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.sync.CloudAccount

internal class RemoteRequestFlow(
    private val context: Context,
    private val nameState: MutableState<String>,
    private val passwordState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
) {
    suspend fun run() {
        // Only the name is trimmed before sending.
        val sent = CloudAccount.sendFeedback(nameState.value.trim(), passwordState.value, emailState.value)
        // Busy is cleared whether or not sending succeeded.
        busyState.value = false
        if (sent) {
            // Fields are cleared only on success, so failed input stays for a retry.
            nameState.value = ""
            emailState.value = ""
            passwordState.value = null
        }
        Toast.makeText(if (sent) context else context, if (sent) 2131755213 else 2131755043, Toast.LENGTH_SHORT).show()
    }
}
