package app.prefs

import java.time.Instant
import java.time.ZoneId

object Limits {
    /**
     * adjustLimit never goes below 60. With an allowance of 100, speed 2 and today 10 days past anchorDay,
     * it gives 80. A day starts at 06:00, so 05:30 belongs to the day before. A shrinking merge
     * that would leave nothing keeps existing.
     */
    val LIMIT_OPTIONS = listOf(10, 0); val PLAN_SPEEDS = 1..60; fun adjustLimit(allowanceMin: Int, speed: Int, anchorDay: Long, today: Long): Int { val maxLimit = maxOf(allowanceMin, 60); return if (today <= anchorDay || speed <= 0) maxLimit else (maxLimit - (today - anchorDay) * speed).coerceIn(60L, maxLimit.toLong()).toInt() }; fun dayStartMs(ms: Long, z: ZoneId): Long { val t = Instant.ofEpochMilli(ms).atZone(z); val start = t.toLocalDate().atTime(6, 0).atZone(z); val s = if (t.isBefore(start)) t.toLocalDate().minusDays(1).atTime(6, 0).atZone(z) else start; return s.toInstant().toEpochMilli() }; fun remainingTime(limitMs: Long, usedMs: Long, exactMs: Long): Long = if (usedMs >= limitMs) 0 else (limitMs - exactMs).coerceAtLeast(0); fun mergeBlockedApps(existing: Set<String>, new: Set<String>, installed: Set<String>, shrinking: Boolean): Set<String> = if (shrinking) (new + existing.filterTo(LinkedHashSet()) { it in installed }).ifEmpty { existing } else new
    /** Minutes of use a day: [usedMs] over [days] days; the daily limit while no day holds any use. */
    fun estimateMinutes(daysWithUse: Int, limitMinutes: Int, usedMs: Long, days: Long): Long =
        if (daysWithUse <= 0) limitMinutes.toLong() else usedMs / 60_000L / days.coerceAtLeast(1L)
    // Each app counts at most the cap, rounded down to whole minutes.
    fun sumCappedWholeMinutes(usage: Map<String, Long>, set: Set<String>, cap: Long): Long { var total = 0L; for (pkg in set) { val capped = minOf(usage[pkg] ?: 0L, cap); total += capped / 60000 * 60000 }; return total }; fun sumUsage(usage: Map<String, Long>, set: Set<String>): Long = usage.filterKeys { it in set }.values.sum()
}
