package core

/** CloudAccount's sync state holder; nothing reads from it yet. */
class SyncState
