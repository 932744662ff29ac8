package coroutine;

import kotlinx.coroutines.sync.Mutex;

/** Stands for kotlinx-coroutines' Mutex (the update lock datastore's readAndInit holds). */
public interface ChunkState extends Mutex {
}
