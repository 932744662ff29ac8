package app.ring

object RingUtils {
    // Kotlin's Result internals, as the guard's Java tasks call them.
    /** kotlin.ResultKt.createFailure: wraps [t] as a failed Result value. */
    @JvmStatic
    fun toFailure(t: Throwable): Any = kotlin.Result.failure<Any?>(t)
}
