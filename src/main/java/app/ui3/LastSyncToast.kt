/*
 * Coroutine body that looks up the last sync time from CloudAccount, clears a busy flag and shows
 * a long toast describing when sync last happened. create makes a fresh copy with the same context
 * and state for each launch, invoke starts it, and invokeSuspend runs as a two-step state machine
 * whose second step runs when the suspended lookup resumes.
 */
package app.ui3

import android.content.Context
import android.text.format.DateUtils
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.sync.CloudAccount
import com.elbetia.app.R
import kotlin.coroutines.Continuation
import H5.i as SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class LastSyncToast(private val ctx: Context, private val busyState: MutableState<Boolean>, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // Resume point of the coroutine state machine.
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LastSyncToast(ctx, busyState, completion as Continuation<Any?>)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as LastSyncToast).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (label) {
            0 -> run {
                result.getOrThrow()
                // label is advanced before the call so that a resume after suspension enters
                // branch 1 with the lookup's result.
                label = 1
                val outcome = suspend { CloudAccount.getLastSyncMs() }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // When the lookup returns without suspending, its result is used at once and no
                // resume follows.
                return finish(outcome as Long?)
            }
            1 -> run {
                return finish(result.getOrThrow() as Long?)
            }
            else -> run {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    private fun finish(lastMs: Long?): Any {
        busyState.value = false
        // null gives the unknown text, a positive time gives a date and time with an abbreviated
        // month, and 0 or any negative value gives the never-synced text.
        val formatted = when {
            lastMs == null -> {
                ctx.getString(R.string.time_long_unknown)
            }
            lastMs > 0L -> {
                ctx.getString(R.string.settings_last_synced_at_fmt, DateUtils.formatDateTime(ctx, lastMs, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH))
            }
            else -> {
                ctx.getString(R.string.settings_never_synced)
            }
        }
        Toast.makeText(ctx, formatted, Toast.LENGTH_LONG).show()
        return Unit
    }
}
