/*
 * Works out a usage figure for today and fills two state holders along the way. Without usage
 * access it returns null and touches neither holder. In goal-limited mode it splits today's goal
 * evenly over the blocked apps that are installed and enabled, and stores that share in
 * mPerAppLimitState. It then puts labels of the other apps still under their share into
 * mBlockedAppsListState and returns the selected app's usage. Otherwise it returns
 * UsageTracker.blockedUsageMs over today's usage, and the body has no suspension point.
 */
package app.limit

import android.content.Context
import app.prefs.BlockStore
import app.prefs.UsageTracker

class BlockedAppsUsageLoader(val mContext: Context, val mIsGoalLimited: Boolean, val mSelectedApp: String, val mPerAppLimitState: N.a0_2<Any?>, val mBlockedAppsListState: N.a0_2<Any?>, completion: F5.d_2?) : H5.i(2, completion), O5.e_2 {
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return BlockedAppsUsageLoader(mContext, mIsGoalLimited, mSelectedApp, mPerAppLimitState, mBlockedAppsListState, completion as F5.d_2)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Y5.E_2, completion as F5.d_2) as BlockedAppsUsageLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure handed in as result is rethrown before any work starts.
        result.getOrThrow()
        val context = this.mContext
        if (!UsageTracker.hasUsageAccess(context)) {
            return null
        }
        if (this.mIsGoalLimited) {
            val usageToday = UsageTracker.assembleTodayUsage(context)
            val blockedSet = BlockStore.getAppSet("blocked")
            // Only blocked apps that are still installed and enabled
            val enabledBlocked = LinkedHashSet<String>()
            for (next in blockedSet) {
                var enabled = false
                // getApplicationInfo throws for a package that is not installed; any exception
                // leaves the app out of the set instead of stopping the load.
                try {
                    if (context.packageManager.getApplicationInfo(next, 0).enabled) {
                        enabled = true
                    }
                } catch (e: Exception) {
                }
                if (enabled) {
                    enabledBlocked.add(next)
                }
            }
            // Today's goal is split evenly across those apps
            val goalMs: Long = BlockStore.getGoalMinutesToday() * 60000L
            val appCount: Long = enabledBlocked.size.toLong()
            // Example: 60 goal minutes over 4 apps give 3,600,000 / 4 = 900,000; with no enabled
            // apps the share is set to 0 instead of dividing by zero.
            this.mPerAppLimitState.value = if (appCount > 0) goalMs / appCount else 0L
            val candidates = enabledBlocked.iterator()
            val underShare = ArrayList<String>()
            while (candidates.hasNext()) {
                val pkg = candidates.next()
                // The selected app never goes on the list. An app missing from the usage map
                // counts as 0, so it is listed whenever the share is above 0.
                if (pkg != this.mSelectedApp && (usageToday[pkg] ?: 0L) < (this.mPerAppLimitState.value as Number).toLong()) {
                    underShare.add(pkg)
                }
            }
            val labels = ArrayList<String>(underShare.size)
            val iterator = underShare.iterator()
            while (iterator.hasNext()) {
                val other = iterator.next()
                val packageManager = context.packageManager
                // A failed lookup still adds an entry, from W5.e_2.y0(other, other), so labels
                // keeps one entry per listed app in iteration order.
                val label = try {
                    packageManager.getApplicationLabel(packageManager.getApplicationInfo(other, 0)).toString()
                } catch (e: Exception) {
                    W5.e_2.y0(other, other)
                }
                labels.add(label)
            }
            this.mBlockedAppsListState.value = C5.m_2.N0(labels)
            // Goal-limited mode returns only the selected app's usage, 0 when absent, while the
            // other mode returns the blocked-usage total.
            return usageToday[this.mSelectedApp] ?: 0L
        }
        return UsageTracker.blockedUsageMs(context, UsageTracker.assembleTodayUsage(context))
    }
}
