package app.account.sync

import com.elbetia.app.service.GuardService
import kotlin.jvm.internal.Ref

/**
 * Copies a finished limit reading into the service's fields and clears limitCheckPending.
 */
class GuardUpdater( val service: GuardService,  val usageKey: String,  val limitHolder: Ref.LongRef,  val usedMs: Long,  val sampleTime: Long) : Runnable {
    override fun run() {
        service.lastLimitKey = usageKey
        service.dailyLimitMs = limitHolder.element
        service.accumulatedUse = usedMs
        service.lastSampleTime = sampleTime
        // This is the elapsedRealtime moment when the remaining allowance runs out: a limit of
        // 1,200,000 and use of 200,000, sampled at 5,000,000, gives 6,000,000.
        service.limitWindowStart = service.dailyLimitMs - service.accumulatedUse + service.lastSampleTime
        service.limitCheckPending = false
    }
}
