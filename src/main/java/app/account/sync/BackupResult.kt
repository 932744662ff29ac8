package app.account.sync

/** How a backup ended: written, failed (or not allowed), or put off until later. */
enum class BackupResult { OK, FAILED, DEFERRED }
