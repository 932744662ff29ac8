/*
 * Signs in with Google through CloudAccount, leaves guest mode, fills in a missing profile name
 * and syncs, and it restores the earlier guest mode if the sync fails. Every BlockStore preference
 * write is followed by bumping changeSignal and calling changeListener so observers refresh.
 * loadingState is lowered only on sync failure, and doneState is set false on every exit.
 */
package app.ui3

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import app.account.sync.CloudAccount
import app.prefs.BlockStore
import app.prefs.ProfileNameEditor
import app.ui.UiUtils

internal class LoginFlow(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val doneState: MutableState<Boolean>,
) {
    suspend fun run() {
        val ok = CloudAccount.signInWithGoogle(context)
        if (!ok) {
            Toast.makeText(context, 2131755043, Toast.LENGTH_SHORT).show()
            UiUtils.setStateValue(doneState, false)
            return
        }
        BlockStore.prefs.edit { putBoolean("cloud_synced", false) }
        BlockStore.changeSignal.intValue += 1
        BlockStore.changeListener?.invoke()
        // This is read before setGuest(false) so that a failed sync can restore it.
        val previousGuestMode = BlockStore.prefs.getBoolean("guest", false)
        loadingState.value = true
        BlockStore.setGuest(false)
        if (BlockStore.getUserName().isBlank()) {
            val rawName = CloudAccount.displayName
            if (rawName != null) {
                // Only the first space-separated word is kept, so "First Last" becomes "First".
                val fixedName = rawName.substringBefore(' ')
                BlockStore.edit(ProfileNameEditor(fixedName, 0), true)
            }
        }
        val synced = CloudAccount.syncAfterSignIn()
        if (synced) {
            BlockStore.prefs.edit { putBoolean("login_done", true) }
            BlockStore.changeSignal.intValue += 1
            BlockStore.changeListener?.invoke()
        } else {
            CloudAccount.clearSession()
            loadingState.value = false
            BlockStore.setGuest(previousGuestMode)
            Toast.makeText(context, 2131755059, Toast.LENGTH_LONG).show()
        }
        UiUtils.setStateValue(doneState, false)
    }
}
