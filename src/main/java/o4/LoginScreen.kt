package o4

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.limit.DeferredAction
import app.prefs.BlockStore
import app.ui.UiUtils
import app.ui3.LoginFlow
import kotlinx.coroutines.launch

/** The login screen's state and actions (u0_2.z, the start's LOGIN route). */
@Composable
fun loginRoute() {
    val scope = rememberCoroutineScope()
    // LoginFlow's two flags: the account's settings coming back, and a sign-in under way.
    val syncing = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    UiUtils.loginScreen(
        { context ->
            busy.value = true
            scope.launch { LoginFlow(context as Context, syncing, busy).run() }
        },
        // A guest ends the login too (login done), then goes on in guest mode.
        DeferredAction({ BlockStore.setGuest(true) }, 1),
        busy.value, if (busy.value) 0.5f else 1f, syncing.value,
    )
}
