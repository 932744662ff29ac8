// TEMPORARY, for guard-full only: the members of classes other issues join (RingService 14; CloudAccount, sync.SyncResult and
// BlockStore.isBackupPaused 16) that the guard calls, so the branch builds and its tests run. Delete this folder when they land.
package com.elbetia.app.service

import app.prefs.BlockStore

class RingService {
    companion object { @Volatile var ringing = false }
}

val BlockStore.isBackupPaused: Boolean get() = false
