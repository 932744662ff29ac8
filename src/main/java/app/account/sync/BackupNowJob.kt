/*
 * Starts a cloud backup at once by suspending on CloudAccount.backupNow().
 */
package app.account.sync

class BackupNowJob {
    suspend fun run() {
        CloudAccount.backupNow()
    }
}
