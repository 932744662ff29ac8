package app.ring

/**
 * The app's ring helpers (project code; each joins with its callers). throwIfFailure is kotlin's Result
 * throwOnFailure under this class's name: a continuation's resumption value is a Result's inner value, so it is
 * rethrown when it holds a failure.
 */
object RingUtils {
    @JvmStatic fun throwIfFailure(result: Any?) {
        Result.success(result).getOrThrow()
    }
}
