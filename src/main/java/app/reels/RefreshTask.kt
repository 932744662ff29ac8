package app.reels

import app.prefs.BlockStore
import app.account.sync.GuardUtils

/**
 * Posted on the main looper after a settings change. Kind 3 follows a change of the blocked set:
 * the guard is brought up to date so the new set is enforced at once.
 */
class RefreshTask(val kind: Int) : Runnable {
    override fun run() {
        val ctx = BlockStore.applicationContext ?: return
        GuardUtils.startGuard(ctx)
    }
}
