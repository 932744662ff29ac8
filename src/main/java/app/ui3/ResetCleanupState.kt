/*
 * Coroutine body that waits for CloudAccount.signOutAndReset, then sets progressState and
 * visibleState to false and turns guest mode off in BlockStore. The two-step label state machine
 * runs that reset either right after a call that did not suspend or on resume.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import app.account.sync.CloudAccount
import app.prefs.BlockStore
import kotlin.coroutines.Continuation
import H5.i as SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ResetCleanupState(private val progressState: MutableState<Boolean>, private val visibleState: MutableState<Boolean>, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // Resume point of the coroutine state machine.
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResetCleanupState(progressState, visibleState, completion as Continuation<Any?>)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as ResetCleanupState).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (label) {
            0 -> run {
                result.getOrThrow()
                // label is set first so that a resumed call lands in branch 1.
                label = 1
                if (suspend { CloudAccount.signOutAndReset() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> run {
                // The backup's return value is ignored; only a thrown failure stops the reset
                // below, leaving both states and guest mode as they were.
                result.getOrThrow()
            }
            else -> run {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        progressState.value = false
        visibleState.value = false
        BlockStore.setGuest(false)
        return Unit
    }
}
