package concurrent;

import kotlinx.coroutines.CompletableDeferred;

/** Stands for kotlinx-coroutines' CompletableDeferred (the acknowledgement a datastore update awaits). */
public interface ScheduleStatus extends CompletableDeferred<Object> {
}
