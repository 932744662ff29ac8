package coroutines;

/** A Result's inner value for a failure, as a resumed frame receives it (kotlin's createFailure). */
final class ResultValue {
    static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
