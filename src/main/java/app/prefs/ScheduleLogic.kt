package app.prefs

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// Pure schedule math: no Android, no system clock — just window arithmetic.
val indexList: List<*> = Q5.a_2.Q(30)
val prayerNames = listOf("Fajr", "Zuhr", "Asr", "Maghrib", "Isha")
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

// First schedule in the list whose window is running, paired with the window's end.
fun firstActive(list: List<Schedule>, now: LocalDateTime): Pair<Schedule, LocalDateTime>? =
    list.firstNotNullOfOrNull { s -> currentWindow(s, now)?.let { s to it.until } }

// Every schedule in the list whose window is running, each paired with that window.
fun activeNow(list: List<Schedule>, now: LocalDateTime): List<Pair<Schedule, ClosedOpenRange>> =
    list.mapNotNull { s -> currentWindow(s, now)?.let { s to it } }

// Whether tonight's window of the schedule (see upcomingWindows) is still to start.
fun isUpcoming(s: Schedule, now: LocalDateTime) = upcomingWindows(listOf(s), now).any { now.isBefore(it.second.from) }

// Whether replacing `old` by `updated` would weaken a block that is running now.
fun checkEdit(old: Schedule, updated: Schedule?, now: LocalDateTime): ScheduleStatus {
    // An invalid schedule never blocks, so any edit is fine.
    if (!hasValidWindow(old)) return ScheduleStatus.OK
    // Only the running window is protected; future occurrences may change freely.
    val w = currentWindow(old, now) ?: return ScheduleStatus.OK
    // Disabling or removing the rule releases the guarded apps.
    if (updated == null || !updated.enabled) return ScheduleStatus.LOCKED_OFF
    // The guarded app set may only grow.
    if (!updated.apps.containsAll(old.apps)) return ScheduleStatus.APPS_REMOVED
    // The replacement window must still be running and end no earlier.
    val rw = currentWindow(updated, now) ?: return ScheduleStatus.SHORTER
    if (rw.until.isBefore(w.until)) return ScheduleStatus.SHORTER
    return ScheduleStatus.OK
}
/**
 * LocalTime.of throws outside 0..1439. 810 gives "1:30 PM".
 */
fun formatMinutes(min: Int): String =
    LocalTime.of(min / 60, min % 60).format(timeFormatter)

fun formatTime(t: LocalDateTime): String = t.format(timeFormatter)

// Compact day list: "Mon–Fri" for a contiguous run of three or more days, otherwise "Sat, Sun".
fun describeDays(days: Int, locale: java.util.Locale): String {
    val present = (0..6).filter { days and (1 shl it) != 0 }
    val name = { d: Int -> java.time.DayOfWeek.of(d + 1)
        .getDisplayName(java.time.format.TextStyle.SHORT, locale) }
    // Runs don't wrap, so Sunday and Monday (bits 6 and 0) are listed separately.
    if (present.size >= 3 && present.last() - present.first() == present.size - 1)
        return "${name(present.first())}–${name(present.last())}"
    return present.joinToString(", ", transform = name)
}

// True once the window (with early-block) has closed.
fun isExpired(w: ClosedOpenRange, now: LocalDateTime) = !now.isBefore(w.until)

// Preset night schedule from the given hour until 06:00 on every day; null for a negative hour.
fun nightSchedule(hour: Int, apps: Set<String>, id: String): Schedule? {
    if (hour < 0) return null
    // 360 is 06:00 and 127 sets all seven day bits. Hour 22 gives 480 minutes. Hours from 24 fail
    // hasValidWindow.
    return Schedule(id, "Night", 3, "", hour * 60, 360, 0, 127, apps, true)
}

fun isActive(s: Schedule, now: LocalDateTime) = currentWindow(s, now) != null

// Start and end inside the day and distinct; early block at most 180 minutes and,
// together with the window, shorter than a day.
fun hasValidWindow(s: Schedule): Boolean {
    if (s.startMin !in 0 until 1440) return false
    if (s.endMin !in 0 until 1440 || s.startMin == s.endMin) return false
    // A 23:00–22:00 window lasts 1380 minutes, so its early block must stay under 60.
    return s.earlyMin in 0..180 && durationMinutes(s) + s.earlyMin < 1440
}

// Window length in minutes, wrapping past midnight; the early block is not included.
fun durationMinutes(s: Schedule) = ((s.endMin - s.startMin) % 1440 + 1440) % 1440

// The first schedule naming `pkg` that is running now, and the time its block ends,
// following back-to-back windows of those schedules (at most 500 hops).
fun blockedUntil(pkg: String, list: List<Schedule>, now: LocalDateTime): Pair<Schedule, LocalDateTime>? {
    val relevant = list.filter { it.apps.contains(pkg) }
    val first = relevant.firstOrNull { isActive(it, now) } ?: return null
    var until = now
    // Each hop jumps to the latest end among windows running at until. A window starting exactly
    // at another's end keeps the block going, and 500 hops bound the chaining.
    for (hop in 0 until 500) {
        val ends = relevant.mapNotNull { currentWindow(it, until)?.until }
        if (ends.isEmpty()) return first to until
        until = ends.max()
    }
    return first to until
}

// Validator: the first configuration problem, or null. Ignores the enabled flag.
fun validate(s: Schedule): ScheduleError? {
    if (s.name.isBlank()) return ScheduleError.NO_NAME
    // Negative times report NO_TIME before hasValidWindow could report BAD_TIME.
    if (s.startMin < 0 || s.endMin < 0) return ScheduleError.NO_TIME
    if (!hasValidWindow(s)) return ScheduleError.BAD_TIME
    if (s.days and 127 == 0) return ScheduleError.NO_DAYS
    if (s.apps.isEmpty()) return ScheduleError.NO_APPS
    // Category 3 needs at least 300 minutes, five hours.
    if (s.category == 3 && durationMinutes(s) < 300)
        return ScheduleError.SLEEP_SHORT
    return null
}

// Tonight's windows of the enabled schedules: the day turns at 06:00, and a start
// before 06:00 falls on the following date.
fun upcomingWindows(schedules: List<Schedule>, now: LocalDateTime):
    List<Pair<Schedule, ClosedOpenRange>> {
    // Before 06:00 the previous date still counts, so at 02:00 on the 5th today is the 4th.
    val today = now.minusHours(6).toLocalDate()
    return schedules.filter { it.enabled }.mapNotNull { s ->
        val date = if (s.startMin < 360) today.plusDays(1) else today
        // dayOfWeek.value is 1 for Monday, so shifting by value - 1 brings that day's bit to bit
        // 0.
        if (s.days shr date.dayOfWeek.value - 1 and 1 != 0) s to windowOn(s, date) else null
    }
}

// The window a schedule currently governs, or null if it isn't active right now.
fun currentWindow(s: Schedule, now: LocalDateTime): ClosedOpenRange? {
    if (!s.enabled) return null
    // Yesterday covers a window crossing midnight, and tomorrow one whose early block starts it
    // tonight, e.g. 00:30 with early 60 opens at 23:30.
    for (offset in -1L..1L) {
        val date = now.toLocalDate().plusDays(offset)
        // The day bit is taken from the date the window starts, not the date its early block
        // reaches.
        if (s.days shr date.dayOfWeek.value - 1 and 1 == 0) continue
        val w = windowOn(s, date)
        if (!now.isBefore(w.from) && now.isBefore(w.until)) return w
    }
    return null
}

/**
 * Occurrence starting on date. 22:00–06:00 with early 30 on the 4th gives 21:30 on the 4th until
 * 06:00 on the 5th.
 */
fun windowOn(s: Schedule, date: LocalDate): ClosedOpenRange {
    val start = date.atTime(s.startMin / 60, s.startMin % 60)
    val end = if (s.endMin <= s.startMin) date.plusDays(1) else date
    val effectiveStart = start.minusMinutes(s.earlyMin.toLong())
    // A window that wraps past midnight ends on the next day.
    return ClosedOpenRange(effectiveStart, end.atTime(s.endMin / 60, s.endMin % 60))
}
