/*
 * Builds the limit screen's UsageState in one suspend call. It refreshes stored history, derives
 * plan progress from the plan start, gathers today's per-app usage, collects packages to hide from
 * the app list and filters the blocked set to installed, enabled apps. It then builds 30 DayStats,
 * from 29 days ago to today, mixing live usage queries with stored local history. It finishes with
 * blocked-usage totals.
 */
package app.limit

import android.content.Context
import android.provider.Settings
import app.plan.PlanProgress
import app.prefs.BlockStore
import app.prefs.DayUtil
import app.prefs.UsageTracker
import apps.InstalledApps
import app.ui3.DayStats
import java.util.TreeMap

/**
 * Loads today's usage, the last 30 days of history and the app lists in one pass.
 */
internal class StatsLoader(private val context: Context) {

    suspend fun run(): UsageState {
        UsageTracker.tracker.updateHistory(context)

        val plan = if (BlockStore.isPlanActivated()) {
            val history = BlockStore.getHistory()
            // Judging starts the day after activation, so the activation day itself gets no status
            // in the day list.
            val judgeStart = BlockStore.planActivatedDay() + 1L
            val today = BlockStore.dayIndex(0)
            // Walks back from the newest judged day to the last failed one.
            for (entry in TreeMap(DayUtil.filterJudged(history, judgeStart, today)).entries.reversed()) {
                if (entry.value.status == "fail") break
            }
            var bestStreak = 0
            var streak = 0
            for (result in TreeMap(DayUtil.filterJudged(history, judgeStart, today)).values) {
                if (result.status == "pass") streak++ else streak = 0
                bestStreak = maxOf(bestStreak, streak)
            }
            DayUtil.totalOverMs(history, judgeStart, today)
            PlanProgress(judgeStart)
        } else null

        // Today's usage covers the span from the start of day 0 to the current time.
        val todayUsageMs = UsageTracker.collectUsage(context, BlockStore.dayStartMs(0), System.currentTimeMillis())
        // Packages never shown in the app list.
        val exemptPkgs = mutableSetOf(
            context.packageName, "android", "com.android.systemui", "com.android.settings",
            "com.google.android.permissioncontroller", "com.android.permissioncontroller",
        )
        exemptPkgs.addAll(InstalledApps.launchers(context))
        // The setting holds a component name of the form package/class. Only the package part is
        // exempted, and nothing is added when the setting is unset.
        val inputMethod = Settings.Secure.getString(context.contentResolver, "default_input_method")
        if (inputMethod != null) {
            exemptPkgs.add(inputMethod.substringBefore('/'))
        }
        val allInstalled = InstalledApps.launchable(context)
        val todayUsageMap = UsageTracker.assembleTodayUsage(context)

        // Blocked packages that are still installed and enabled.
        val blocked: Set<String> = if (BlockStore.isPlanActivated()) {
            BlockStore.getAppSet("blocked").filterTo(LinkedHashSet()) { pkg ->
                var enabled = false
                try {
                    // getApplicationInfo throws for packages that are not installed. The catch
                    // leaves enabled false, so those packages are dropped.
                    enabled = context.packageManager.getApplicationInfo(pkg, 0).enabled
                } catch (e: Exception) {
                }
                enabled
            }
        } else emptySet()

        val judgeStart = plan?.judgeStartDay
        val localHist = BlockStore.getLocalHistory()

        // Offsets run from -29 to 0, so the list is ordered oldest first with today last.
        val days = (-29..0).map { offset ->
            val usage = when {
                offset == 0 -> todayUsageMs
                // Live queries cover only the six previous days. Older days get an empty map and
                // rely on stored history.
                offset >= -6 -> UsageTracker.collectUsage(
                    context, BlockStore.dayStartMs(offset), BlockStore.dayStartMs(offset + 1)
                )
                else -> emptyMap()
            }
            val stored = localHist.optJSONObject(BlockStore.dayString(offset))
            var appUsages: Map<String, Long> = emptyMap()
            // Stored per-app times are used only when the live query found nothing for that day.
            if (usage.isEmpty() && stored != null) {
                val storedApps = stored.optJSONObject("apps")
                if (storedApps != null) {
                    val keys = storedApps.keys()
                    if (keys != null) {
                        appUsages = keys.asSequence().associateWith { storedApps.optLong(it) }
                    }
                }
            } else {
                appUsages = usage
            }

            // Only past days on or after judgeStart get a status. A stored status that DayUtil
            // does not count as judged, or a missing one, becomes "unverified".
            val dayStatus = if (offset < 0 && judgeStart != null && BlockStore.dayIndex(offset) >= judgeStart) {
                stored?.optString("status")?.takeIf { DayUtil.isJudged(it) } ?: "unverified"
            } else null

            val dateLabel = BlockStore.formatDay(offset, "EEE")
            // A day counts as having data if either source has something, even when the stored
            // entry has no apps.
            val dayHasData = usage.isNotEmpty() || stored != null
            stored?.optLong("total")
            // Days without a stored entry report a limit of 0.
            val limit = stored?.optLong("limit") ?: 0L
            DayStats(offset, dateLabel, appUsages, dayHasData, dayStatus, limit)
        }

        val visibleApps = allInstalled.filter { it.pkg !in exemptPkgs }
        val limitMs = UsageTracker.getBlockedUsageLimit(context, todayUsageMap)
        val usedMs = UsageTracker.blockedUsageMs(context, todayUsageMap)
        // Today's per-app map is passed on only while a plan is active.
        val planUsage = if (BlockStore.isPlanActivated()) todayUsageMap else emptyMap()

        return UsageState(
            todayUsageMs, days, visibleApps, allInstalled, exemptPkgs, plan,
            limitMs, usedMs, planUsage, blocked,
        )
    }
}
