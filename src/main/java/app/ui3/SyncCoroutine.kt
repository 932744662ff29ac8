package app.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The feedback form's send (SyncActions mode 2's launch block): RemoteRequestFlow over the form's states. */
class SyncCoroutine(
    private val context: Context,
    private val messageState: MutableState<String>,
    private val reportState: MutableState<String?>,
    private val idState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        RemoteRequestFlow(context, messageState, reportState, idState, busyState).run()
}
