package app.prefs

import java.time.LocalDate
import java.time.ZoneId

object DayUtil {
    /** Preset day counts. */
    val presetDays = listOf(3, 7, 14, 30, 60, 100, 180, 365)

    /** UTC-epoch-day -> 06:00 of that day and 06:00 of the next day (ms) in the given zone. */
    fun dayRange(from: Long, zone: ZoneId): Pair<Long, Long> {
        // Days run 06:00 to 06:00 in zone. Epoch day 0 spans 1970-01-01 06:00 to 1970-01-02 06:00,
        // which is 23 or 25 hours across a DST shift.
        val d = LocalDate.ofEpochDay(from)
        return d.atTime(6, 0).atZone(zone).toInstant().toEpochMilli() to
            d.plusDays(1).atTime(6, 0).atZone(zone).toInstant().toEpochMilli()
    }

    fun isJudged(s: String?) = s == "pass" || s == "fail"

    /** Days in [from, to) that carry a verdict (pass or fail). */
    fun filterJudged(map: HashMap<Long, DayRecord>, from: Long, to: Long): LinkedHashMap<Long, DayRecord> =
        LinkedHashMap(map.filterKeys { it in from until to }.filterValues { it.status.let(::isJudged) })

    /** Record for one day, or null when the stored record already has a verdict. A positive stored
     * limit wins over [limit]. Without a current total the day is "unverified" and keeps the
     * stored total. */
    fun dayRecord(m: DayRecord?, currentMs: Long?, limit: Long): DayRecord? {
        if (m != null && m.status.let(::isJudged)) return null
        // A stored limit of 0 or less falls back to limit.
        val lim = m?.limitMs?.takeIf { it > 0 } ?: limit
        if (currentMs != null) {
            // A total equal to the limit still passes.
            return DayRecord(if (currentMs > lim) "fail" else "pass", currentMs, lim)
        }
        return DayRecord("unverified", m?.totalMs ?: 0L, lim)
    }

    /** Sum over judged days in [from, to) of limit minus total, each at least 0. */
    fun totalOverMs(map: HashMap<Long, DayRecord>, from: Long, to: Long): Long =
        filterJudged(map, from, to).values.sumOf { maxOf(0L, it.limitMs - it.totalMs) }
}
