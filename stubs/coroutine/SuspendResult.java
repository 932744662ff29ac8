package coroutine;

/** Stands for androidx datastore-core's State (sealed and internal there): the state a store's data flow is in. */
public abstract class SuspendResult {
}
