package app.account.sync

import com.elbetia.app.service.GuardService
import kotlin.jvm.internal.Ref

class GuardUpdater( val service: GuardService,  val message: String,  val elapsedHolder: Ref.LongRef,  val limit: Long,  val now: Long) : Runnable {
    override fun run() {
        service.lastLimitKey = message
        service.dailyLimitMs = elapsedHolder.element
        service.accumulatedUse = limit
        service.lastSampleTime = now
        // This is now plus the remaining allowance, e.g. limit 3,600,000 minus used 600,000 plus
        // now 1,000,000 gives 4,000,000.
        service.limitWindowStart = service.dailyLimitMs - service.accumulatedUse + service.lastSampleTime
        service.limitCheckPending = false
    }
}
