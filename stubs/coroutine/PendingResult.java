package coroutine;

/** Stands for androidx datastore-core's Final state: the store has ended and serves no more data. */
public final class PendingResult extends SuspendResult {
}
