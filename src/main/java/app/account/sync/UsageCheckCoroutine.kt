package app.account.sync

/** Runs [CoroutineUtil.runBackup] and returns its result. */
suspend fun usageCheckCoroutine() = CoroutineUtil.runBackup()
