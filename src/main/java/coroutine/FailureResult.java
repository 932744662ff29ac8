/*
 * SuspendResult variant carrying, in cause, the Throwable it was built with.
 */
package coroutine;

public final class FailureResult extends SuspendResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }
}
