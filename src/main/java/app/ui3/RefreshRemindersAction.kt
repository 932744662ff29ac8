/*
 * Runs GuardUtils.refresh with the stored context as a suspend action; the coroutine scope it is
 * passed goes unused.
 */
package app.ui3

import android.content.Context
import app.account.sync.GuardUtils
import kotlinx.coroutines.CoroutineScope

class RefreshRemindersAction(val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GuardUtils.refresh(context)
    }
}
