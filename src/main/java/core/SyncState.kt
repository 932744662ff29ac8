package core

/** CloudAccount's sync state holder. */
class SyncState
