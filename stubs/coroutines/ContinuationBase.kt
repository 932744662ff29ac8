package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Stands for kotlin's ContinuationImpl. Kotlin code cannot extend the stdlib's (it is internal, and its invokeSuspend
 * takes a Result), so its resume loop is written out here: invokeSuspend runs the frame with the resumption value (a
 * Result's inner value); a frame that finishes resumes its completion with what it returned or threw.
 */
abstract class ContinuationBase(val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeWith(result: Result<Any?>) {
        var frame = this
        var param = result
        while (true) {
            val completion = frame.completion!!
            val outcome = try {
                val value = frame.invokeSuspend(param.exceptionOrNull()?.let { ResultValue.failure(it) } ?: param.getOrNull())
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (completion !is ContinuationBase) return completion.resumeWith(outcome)
            frame = completion
            param = outcome
        }
    }
}
