package app.account.sync

import com.elbetia.app.service.ReelsService

/**
 * Result of one background feed check. Counts checks in a row that found a
 * reason and checks that found none; two of the first or fifteen of the
 * second end the session.
 */
class StallCheck(
    private val svc: ReelsService,
    private val stamp: Long, private val pkgName: String?,
    private val reason: String?, private val reset: Boolean,
) : Runnable {
    override fun run() {
        // Cleared before the staleness test, so a result that gets dropped still frees the next
        // check.
        svc.scrolling = false
        // only if nothing changed since the check started
        if (stamp == svc.sessionEpoch &&
                svc.currentAppPackage == pkgName && !svc.shadeOpen) {
            val counts = svc.feedScroll
            if (reset) {
                counts.reasonCount = 0
                counts.idleCount = 0
            } else if (reason == null) {
                counts.idleCount++
                counts.reasonCount = 0
            } else {
                counts.reasonCount++
                counts.idleCount = 0
            }

            // Either two checks in a row with a reason, or fifteen idle ones, which is about 30 s
            // at the 2 s tick.
            if (counts.reasonCount >= 2 || counts.idleCount >= 15) {
                // An idle-only end has no reason, so it passes "?".
                svc.onPackageLeft(reason ?: "?")
            }
        }
    }
}
