package app.tasks

import com.elbetia.app.service.GuardService
import guard.GuardSnapshot

/**
 * The guard's main-thread steps, by kind. 4 takes a usage read's reply: a reply whose token is no
 * longer the current tick (its reader was replaced) is dropped; otherwise the stuck-reader timeout
 * is called off, the snapshot (null when the read failed) is applied and the next tick scheduled.
 * 5 is the tick itself: runTick, and the next tick unless the io thread took the work over.
 */
class LogWriter(val service: GuardService, val token: Int, val kind: Int, val snapshot: GuardSnapshot?) : Runnable {
    constructor(service: GuardService, kind: Int) : this(service, 0, kind, null)

    override fun run() {
        when (kind) {
            4 -> {
                if (service.stopping || token != service.tickCount) return
                service.mainHandler.removeCallbacks(service.resetRunnable)
                service.restartCount = 0
                snapshot?.let { service.updateFront(it) }
                service.scheduleTick()
            }
            else -> if (!GuardService.runTick(service)) service.scheduleTick()
        }
    }
}
