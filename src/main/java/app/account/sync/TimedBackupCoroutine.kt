package app.account.sync

import kotlinx.coroutines.withTimeout

/** Runs [backupNowCoroutine] with a 30 second timeout. */
suspend fun timedBackupCoroutine() = withTimeout(30000L){backupNowCoroutine()}
