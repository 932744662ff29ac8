package coroutines

import kotlin.coroutines.Continuation

/**
 * Stands for kotlin's SuspendLambda (internal to the stdlib, so Kotlin cannot extend it): a suspend lambda's frame,
 * with its arity, on ContinuationBase's resume loop; create makes the frame for a call.
 */
abstract class BaseContinuation(val arity: Int, completion: Continuation<Any?>?) : ContinuationBase(completion) {
    open fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
