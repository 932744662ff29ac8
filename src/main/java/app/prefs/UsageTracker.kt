/*
 * Turns Android usage events into per-app foreground milliseconds and keeps a JSON history of up
 * to ten days, plus logging and text helpers. collectUsage pairs the events, assembleTodayUsage
 * feeds it today's window, and the blocked-usage functions reduce its map to the blocked apps.
 * updateHistory stores the results in BlockStore's "history" preference. Logging writes to the
 * companion's logFile and stays silent until that is set. The static info and error go through the
 * logger instance, and @Synchronized locks each of the three companion instances separately.
 */
package app.prefs

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInstaller
import android.os.Build
import app.compat.AppOpsCompat
import app.account.sync.AnalyticsHelper
import app.util.Digit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * updateHistory walks from the later of the install day and nine days back up to today; if the
 * install day fails to parse, it covers only today. It skips days whose status DayUtil.isJudged
 * accepts. Today is always rewritten without a status. From the day after plan activation on,
 * DayUtil.dayRecord decides the status. A day with no events and a stored entry is left as it is.
 * Other days store limit 0 while a plan is active, else the stored positive limit or the goal. The
 * app list keeps the top 15 apps with at least one minute, but the blocked total counts all raw
 * usage.
 */
class UsageTracker {
    // Recomputes the stored history from the split start, at most the last ten days up to today.
    @Synchronized fun updateHistory(ctx: Context) { if (!hasUsageAccess(ctx)) return; val zone = ZoneId.systemDefault(); val today = BlockStore.dayIndex(0); val installDay = runCatching { LocalDate.parse(BlockStore.getInstallDay()) }.getOrNull()?.toEpochDay() ?: today; val startDay = if (BlockStore.isPlanActivated()) BlockStore.planActivatedDay() + 1 else Long.MAX_VALUE; val blocked = BlockStore.getAppSet("blocked"); val hist = BlockStore.getLocalHistory(); (maxOf(installDay, today - 9)..today).forEach { d -> val key = LocalDate.ofEpochDay(d).toString(); val stored = hist.optJSONObject(key); val record: DayRecord? = stored?.let { DayRecord(it.optString("status"), it.optLong("total"), it.optLong("limit")) }; if (!DayUtil.isJudged(record?.status)) { val range = DayUtil.dayRange(d, zone); var spanStart = range.first; val spanEnd = range.second; if (BlockStore.isPlanActivated() && d == BlockStore.planActivatedDay()) spanStart = maxOf(spanStart, BlockStore.getPlanActivatedMs()); val rawUsage = collectUsage(ctx, spanStart, minOf(spanEnd, System.currentTimeMillis())); val usage = rawUsage.filterValues { it >= 60000L }; val topApps = usage.entries.sortedByDescending { it.value }.take(15).associateTo(LinkedHashMap()) { (k, v) -> k to v }; val blockedMs = rawUsage.filterKeys { it in blocked }.values.sum(); val goalMs = BlockStore.goalMinutesFor(d) * 60000L; when { d == today -> hist.put(key, buildDayJson(blockedMs, topApps, goalMs, null)); d >= startDay -> DayUtil.dayRecord(record, if (rawUsage.isEmpty()) null else blockedMs, goalMs)?.let { updated -> hist.put(key, if (rawUsage.isEmpty() && stored != null) stored.put("status", updated.status).put("limit", updated.limitMs) else buildDayJson(updated.totalMs, topApps, updated.limitMs, updated.status)) }; rawUsage.isEmpty() && stored != null -> {}; else -> hist.put(key, buildDayJson(blockedMs, topApps, if (BlockStore.isPlanActivated() && d < BlockStore.planActivatedDay() + 1) 0L else record?.limitMs?.takeIf { it > 0 } ?: goalMs, null)) } } }; BlockStore.prefs.edit().putString("history", hist.toString()).apply() }
    /**
     * An error becomes one "E" line in the form where: ExceptionClass: message, and it reaches
     * Crashlytics only when analytics is enabled; a failing report is swallowed. writeLog keeps
     * each entry on one line by turning newlines into spaces, does nothing without logFile, and
     * ignores file errors.
     */
    fun logError(where: String, t: Throwable) { val message = "$where: ${t.javaClass.simpleName}: ${t.message}"; writeLog("E", message); if (AnalyticsHelper.isEnabled()) runCatching { FirebaseCrashlytics.getInstance().recordException(t) } }
    // Trims the log to its last 200 lines once it grows too large.
    @Synchronized fun writeLog(level: String, message: String) { val f = Companion.logFile ?: return; runCatching { f.appendText("${SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(Date())} $level ${message.replace('\n', ' ')}\n"); if (f.length() > 48000L) f.writeText(f.readLines().takeLast(200).joinToString("\n", postfix = "\n")) } }
    /**
     * Same path as logError, with level "I" and no Crashlytics report.
     */
    fun logInfo(line: String) = writeLog("I", line)
    // Rounds to the nearest five minutes, wrapped into one day.
    fun snapToFiveMinutes(minutes: Int): Int = ((minutes / 5f).roundToInt() * 5 % 1440 + 1440) % 1440
    /**
     * Usage access counts only when the mode is MODE_ALLOWED, so a default or ignored mode reads
     * as no access; from API 29 the check goes through AppOpsCompat. buildDayJson always writes
     * total, apps and limit, and writes status only when one is given.
     */
    companion object { var logFile: File? = null; val inst = UsageTracker(); val logger = UsageTracker(); val tracker = UsageTracker(); fun hasUsageAccess(ctx: Context): Boolean = with(ctx.getSystemService(AppOpsManager::class.java)) { (if (Build.VERSION.SDK_INT >= 29) AppOpsCompat.checkUsageStatsOp(this, android.os.Process.myUid(), ctx.packageName) else checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), ctx.packageName)) == AppOpsManager.MODE_ALLOWED }; fun buildDayJson(totalMs: Long, appsMs: LinkedHashMap<String, Long>, limitMs: Long, status: String?): JSONObject { val apps = JSONObject().apply { appsMs.forEach { (k, v) -> put(k, v) } }; val obj = JSONObject().put("total", totalMs).put("apps", apps).put("limit", limitMs); if (status != null) obj.put("status", status); return obj }
        /**
         * Examples: 45 gives "45 m", 120 gives "2 h" and 135 gives "2 h 15 m". The short form
         * drops the spaces before the units, as in "2h 15m".
         */
        fun formatMinutes(minutes: Int): String { if (minutes < 60) return "$minutes m"; val rest = minutes % 60; if (rest == 0) return "${minutes / 60} h"; return "${minutes / 60} h $rest m" }; fun formatMinutesShort(minutes: Int): String { if (minutes < 60) return "${minutes}m"; val rest = minutes % 60; if (rest == 0) return "${minutes / 60}h"; return "${minutes / 60}h ${rest}m" }
        // Installed from a file, or by an installer that is not a system app.
        fun isSideloaded(ctx: Context): Boolean = if (Build.VERSION.SDK_INT >= 33) runCatching { val info = ctx.packageManager.getInstallSourceInfo(ctx.packageName); if (info.packageSource != PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE && info.packageSource != PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE) { val installer = info.installingPackageName ?: return@runCatching false; if ((ctx.packageManager.getApplicationInfo(installer, 0).flags and ApplicationInfo.FLAG_SYSTEM) != 0) return@runCatching false }; true }.getOrDefault(true) else false; fun assembleTodayUsage(ctx: Context): Map<String, Long> { val startMs = if (BlockStore.isPlanActivated()) maxOf(BlockStore.todayStartMs(), BlockStore.getPlanActivatedMs()) else BlockStore.todayStartMs(); return collectUsage(ctx, startMs, System.currentTimeMillis()) }
        // With a split limit, each enabled blocked app counts at most its share of the limit, in whole minutes.
        fun roundedBlockedUsageMs(ctx: Context, usage: Map<String, Long>): Long { if (BlockStore.isPlanActivated() && BlockStore.isPlanSplitActive()) { val enabled = BlockStore.getAppSet("blocked").filterTo(LinkedHashSet()) { pkg -> try { ctx.packageManager.getApplicationInfo(pkg, 0).enabled } catch (e: Exception) { false } }; val limit = BlockStore.getGoalMinutesToday() * 60000L; val size = enabled.size; return Limits.sumCappedWholeMinutes(usage, enabled, if (size <= 0) 0L else limit / size) }; return Limits.sumCappedWholeMinutes(usage, BlockStore.getAppSet("blocked"), Long.MAX_VALUE) }
        /**
         * In split mode each enabled blocked app counts up to limit / size, and an app whose info
         * lookup fails is left out. When every app has reached its share, the full limit is
         * returned, covering the remainder lost to integer division: 600000 ms over 7 apps gives
         * 85714 each and 599998 in sum, yet 600000 is returned. With no enabled apps the result is
         * 0. Unlike roundedBlockedUsageMs, this keeps partial minutes, and without a split it sums
         * the blocked apps unrounded.
         */
        fun blockedUsageMs(ctx: Context, usage: Map<String, Long>): Long { if (BlockStore.isPlanActivated() && BlockStore.isPlanSplitActive()) { val enabled = BlockStore.getAppSet("blocked").filterTo(LinkedHashSet()) { pkg -> try { ctx.packageManager.getApplicationInfo(pkg, 0).enabled } catch (e: Exception) { false } }; val limit = BlockStore.getGoalMinutesToday() * 60000L; val size = enabled.size; val perApp = if (size <= 0) 0L else limit / size; var sum = 0L; for (pkg in enabled) sum += minOf(usage[pkg] ?: 0L, perApp); if (enabled.isNotEmpty() && sum >= perApp * enabled.size) return limit; return sum }; return Limits.sumUsage(usage, BlockStore.getAppSet("blocked")) }
        // The daily limit the blocked apps' time (blockedUsageMs of the same snapshot) counts against, in ms; split shares add up to it.
        fun getBlockedUsageLimit(ctx: Context, usage: Map<String, Long>): Long = BlockStore.getGoalMinutesToday() * 60000L
        /**
         * Only resume, pause, stop and screen-off events are kept. Each package/class pair opens
         * once, and a package's span starts at its first open pair. The first close event in the
         * window counts as already in front at start if its package was not resumed and the pair
         * is not open: a pause at 08:10 in a window from 08:00 passes 08:00 to 08:10 to
         * Digit.addSpan. Screen-off closes every open pair. At the end, only the last resumed
         * package is closed, at the earlier of end and now; other pairs still open are not closed.
         */
        fun collectUsage(ctx: Context, start: Long, end: Long): Map<String, Long> { if (!hasUsageAccess(ctx)) return emptyMap(); val stats = ctx.getSystemService(UsageStatsManager::class.java).queryEvents(start, end); val event = UsageEvents.Event(); val events = buildList { while (stats.hasNextEvent()) { stats.getNextEvent(event); val pkg = event.packageName ?: continue; if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED || event.eventType == UsageEvents.Event.ACTIVITY_PAUSED || event.eventType == UsageEvents.Event.ACTIVITY_STOPPED || event.eventType == UsageEvents.Event.SCREEN_NON_INTERACTIVE) add(Event(event.eventType, pkg, event.timeStamp, event.className ?: "")) } }; val clamp = minOf(end, System.currentTimeMillis()); val openKeys = HashSet<Pair<String, String>>(); val openSince = HashMap<String, Long>(); val openCount = HashMap<String, Int>(); val totals = HashMap<String, Long>(); val resumed = HashSet<String>(); var lastResumed: String? = null; var beforeFirstClose = true; events.forEach { e -> val pair = Pair(e.pkg, e.cls); when (e.type) { UsageEvents.Event.ACTIVITY_RESUMED -> { lastResumed = e.pkg; if (openKeys.add(pair)) { val open = openCount[e.pkg] ?: 0; if (open == 0) openSince[e.pkg] = e.time; openCount[e.pkg] = open + 1 }; resumed.add(e.pkg) }; UsageEvents.Event.ACTIVITY_PAUSED, UsageEvents.Event.ACTIVITY_STOPPED -> { if (beforeFirstClose && e.pkg !in resumed && pair !in openKeys) Digit.addSpan(totals, e.pkg, start, e.time); Digit.closeActivity(openKeys, openCount, openSince, totals, pair, e.time); beforeFirstClose = false }; UsageEvents.Event.SCREEN_NON_INTERACTIVE -> { openKeys.toList().forEach { Digit.closeActivity(openKeys, openCount, openSince, totals, it, e.time) }; beforeFirstClose = false; lastResumed = null } } }; lastResumed?.let { last -> openKeys.filter { it.first == last }.forEach { Digit.closeActivity(openKeys, openCount, openSince, totals, it, clamp) } }; return totals }
        // Static forms of the log calls, all through the one logger instance.
        fun info(message: String) = logger.logInfo(message); fun error(where: String, t: Throwable) = logger.logError(where, t)
    }
}
