package app.account.sync

/** Runs [CloudAccount.backupNow] and returns its result. */
suspend fun backupNowCoroutine() = CloudAccount.backupNow()
