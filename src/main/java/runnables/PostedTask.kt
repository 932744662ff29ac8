package runnables

import app.account.sync.CloudAccount

/** Work posted to the cloud account's main-thread handler; kind 2 hands a backup to the scheduler. */
class PostedTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) CloudAccount.scheduleBackup()
    }
}
