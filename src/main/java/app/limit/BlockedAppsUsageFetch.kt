/*
 * Runs a BlockedAppsUsageLoader through Y5.F_2.D with Y5.N_2.b and stores what comes back in the
 * value of the N.n0_2 object passed as the scope. create copies the constructor arguments into a
 * new instance and keeps the scope. invoke pairs create with invokeSuspend, and invokeSuspend
 * resumes by label: 0 starts the load and 1 finishes after a suspension. create must run before
 * invokeSuspend, since both branches cast the stored scope.
 */
package app.limit

import android.content.Context

class BlockedAppsUsageFetch(val mContext: Context, val mIsGoalLimited: Boolean, val mSelectedApp: String, val mPerAppLimitState: N.a0_2<Any?>, val mBlockedAppsListState: N.a0_2<Any?>, completion: F5.d_2?) : H5.i(2, completion), O5.e_2 {
    var label: Int = 0
    var scope: Any? = null

    override fun create(scope: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        val blockedAppsUsageFetch = BlockedAppsUsageFetch(mContext, mIsGoalLimited, mSelectedApp, mPerAppLimitState, mBlockedAppsListState, completion as F5.d_2)
        blockedAppsUsageFetch.scope = scope
        return blockedAppsUsageFetch
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each call works on a new instance, so its label starts at 0 and the first invokeSuspend
        // takes the starting branch.
        return (create(scope as N.n0_2, completion as F5.d_2) as BlockedAppsUsageFetch).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingletons = G5.a_2.COROUTINE_SUSPENDED
        val i = this.label
        if (i == 0) {
            l5.u_2.b0(result)
            val scope = this.scope as N.n0_2
            val io = Y5.N_2.b
            val loader = BlockedAppsUsageLoader(mContext, mIsGoalLimited, mSelectedApp, mPerAppLimitState, mBlockedAppsListState, null)
            // The scope is saved and label is set to 1 before the call, so a resumed run can read
            // the scope back and finish.
            this.scope = scope
            this.label = 1
            val loaded = Y5.F_2.D(io, loader, this)
            // COROUTINE_SUSPENDED means the result comes in later through the label-1 branch; any
            // other value is stored at once.
            if (loaded === coroutineSingletons) {
                return coroutineSingletons
            }
            return finishSuspendUnit(scope, loaded)
        } else if (i == 1) {
            val scope = this.scope as N.n0_2
            l5.u_2.b0(result)
            return finishSuspendUnit(scope, result.getOrThrow())
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun finishSuspendUnit(coroutineScope: N.n0_2, value: Any?): Any? {
        coroutineScope.value = value
        return Unit
    }
}
