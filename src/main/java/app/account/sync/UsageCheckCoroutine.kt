package app.account.sync

/** Runs [CloudAccount.backupNow] and returns its result. */
suspend fun usageCheckCoroutine() = CloudAccount.backupNow()
