/*
 * Reads today's usage and daily goal, works out the limit and the time already used for one usage
 * key, and posts both to the service's main handler as a GuardUpdater. If any step throws, it logs
 * the error and posts a GuardTask instead.
 */
package app.account.sync

import android.os.SystemClock
import app.prefs.BlockStore
import app.prefs.Limits
import app.prefs.UsageTracker
import com.elbetia.app.service.GuardService
import kotlin.jvm.internal.Ref

class GuardLimitReader( val service: GuardService,  val splitEvenly: Boolean,  val packages: Set<String>,  val packageName: String,  val usageKey: String) : Runnable {
    override fun run() {
        try {
            val usage = UsageTracker.assembleTodayUsage(service)
            // The limit is kept in a LongRef because the holder itself goes to GuardUpdater, which
            // reads element when it runs.
            val limitHolder = Ref.LongRef()
            val dailyGoalMs = BlockStore.getGoalMinutesToday() * 60000L
            limitHolder.element = dailyGoalMs
            if (splitEvenly) {
                // the goal is shared evenly by the packages that are installed and enabled
                val enabledCount = packages.filterTo(LinkedHashSet<String>()) { pkg ->
                    try {
                        service.packageManager.getApplicationInfo(pkg, 0).enabled
                    } catch (exception: Exception) {
                        false
                    }
                }.size
                // A 60-minute goal shared by three enabled packages gives each 1,200,000 ms. With
                // none enabled, or every lookup failing, the limit is 0.
                limitHolder.element = if (enabledCount > 0) dailyGoalMs / enabledCount else 0L
            }
            // In split mode only this package's own usage counts against its share. Otherwise the
            // whole set's usage is summed against the full goal.
            val usedMs = if (splitEvenly) {
                usage[packageName] ?: 0L
            } else {
                Limits.sumUsage(usage, packages)
            }
            service.mainHandler.post( GuardUpdater(service, usageKey, limitHolder, usedMs, SystemClock.elapsedRealtime()))
        } catch (e: Exception) {
            UsageTracker.error("Guard limit read", e)
            service.mainHandler.post( GuardTask(service, 0))
        }
    }
}
