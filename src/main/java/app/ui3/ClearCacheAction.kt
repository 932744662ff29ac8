/*
 * Coroutine body that calls CloudAccount.deleteAccount with the context, then always clears
 * busyState and shows a short toast reporting success or failure. Only on success does it also set
 * confirmState to false and turn guest mode off. It uses the same two-step label state machine as
 * the other coroutine bodies, with outcome filled either from the direct return or from the
 * resumed result.
 */
package app.ui3

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.sync.CloudAccount
import app.prefs.BlockStore
import com.elbetia.app.R
import kotlin.coroutines.Continuation
import H5.i as SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ClearCacheAction(private val ctx: Context, private val busyState: MutableState<Boolean>, private val confirmState: MutableState<Boolean>, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // Resume point of the coroutine state machine.
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearCacheAction(ctx, busyState, confirmState, completion as Continuation<Any?>)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as ClearCacheAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val outcome: Any?
        when (label) {
            0 -> run {
                result.getOrThrow()
                label = 1
                // label moves to 1 before the call so that a suspended delete resumes in branch 1.
                outcome = suspend { CloudAccount.deleteAccount(ctx) }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> run {
                outcome = result.getOrThrow()
            }
            else -> run {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // The outcome must be a Boolean; true selects the cleared message and the state resets.
        val succeeded = outcome as Boolean
        busyState.value = false
        // On failure confirmState and guest mode are left untouched; only the toast message
        // differs.
        if (succeeded) {
            confirmState.value = false
            BlockStore.setGuest(false)
        }
        val message = if (succeeded) R.string.settings_cache_cleared else R.string.settings_cache_clear_failed
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        return Unit
    }
}
