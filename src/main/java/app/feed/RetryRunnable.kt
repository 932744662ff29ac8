package app.feed

import app.account.sync.ShadeWatcher
import app.account.sync.StallCheck
import com.elbetia.app.service.ReelsService

/**
 * The background half of the feed stall check (ShadeWatcher mode 1), run on the service's executor.
 * It reads which app is in front and posts the result to the main thread as a [StallCheck]: [pkg]
 * in front resets the runs, another app is the reason (the package left for), and no readable
 * window (system UI, keyboard, nothing) is an idle check.
 */
class RetryRunnable(
    val watcher: ShadeWatcher, val svc: ReelsService, val pkg: String, val stamp: Long,
) : Runnable {
    override fun run() {
        val top = try {
            svc.rootInActiveWindow?.packageName?.toString()
        } catch (e: Exception) {
            null
        }
        val quiet = top == null || top == "com.android.systemui" || top == "android" || top == svc.currentInputMethod()
        val reason = if (quiet || top == pkg) null else top
        svc.handler.post(StallCheck(svc, stamp, pkg, reason, top == pkg))
    }
}
