package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Stands for kotlin's SuspendLambda as Kotlin frames written in its form extend it (the stdlib's is internal): create
 * and invokeSuspend in the stdlib's form (invokeSuspend takes the Result), with the stdlib's resume loop.
 */
abstract class SuspendLambda(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    /** Runs the frame with [result]; a frame that finishes resumes its completion with what it returned or threw. */
    final override fun resumeWith(result: Result<Any?>) {
        var frame = this
        var param = result
        while (true) {
            val completion = frame.completion!!
            val outcome = try {
                val value = frame.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (completion !is SuspendLambda) return completion.resumeWith(outcome)
            frame = completion
            param = outcome
        }
    }
}
