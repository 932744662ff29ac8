package app.sched

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.prefs.BlockStore
import app.prefs.ClockAnchor
import app.prefs.Schedule
import app.prefs.TimedAnchor
import app.prefs.windowOn
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.abs

object SchedulerUtils {
    const val RING_RECEIVER = "com.elbetia.app.service.RingReceiver"

    /** Wall-clock corrections this small (network time) are taken as they come. */
    const val DRIFT_MS = 2 * 60_000L

    /** One heads-up alert: schedule id, the lock time it announces, whether it is the end, and when it rings. */
    data class Alert(val id: String, val lock: LocalDateTime, val end: Boolean, val at: LocalDateTime)

    /**
     * Arms the next heads-up alert of the schedules as one alarm to RingReceiver, which rings it and
     * calls back for the next one. With heads-up off the alarm is cancelled.
     */
    fun rescheduleAll(ctx: Context) {
        val am = ctx.getSystemService(AlarmManager::class.java) ?: return
        val intent = Intent().setClassName(ctx, RING_RECEIVER)
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val alert = if (BlockStore.isHeadsUpOn()) {
            nextAlert(BlockStore.getSchedules(), LocalDateTime.now(), BlockStore.getHeadsUpMin(), BlockStore.isHeadsUpAtEnd())
        } else null
        if (alert == null) {
            am.cancel(PendingIntent.getBroadcast(ctx, 0, intent, flags))
            return
        }
        // RingReceiver reads these extras; an alarm intent carries no action.
        intent.putExtra("id", alert.id).putExtra("lock", alert.lock.toString())
            .putExtra("end", alert.end).putExtra("at", alert.at.toString())
        val pi = PendingIntent.getBroadcast(ctx, 0, intent, flags)
        val atMs = alert.at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        if (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms()) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, pi)
        } else {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, pi)
        }
    }

    /**
     * The first alert after [now]: [minutesBefore] minutes before each window of an enabled schedule
     * opens, and, with [atEnd], when it closes. Windows starting from yesterday through a week ahead
     * are looked at, so every weekday bit is covered.
     */
    fun nextAlert(schedules: List<Schedule>, now: LocalDateTime, minutesBefore: Int, atEnd: Boolean): Alert? {
        val alerts = schedules.filter { it.enabled }.flatMap { s ->
            (-1L..7L).map { now.toLocalDate().plusDays(it) }
                .filter { date -> s.days shr date.dayOfWeek.value - 1 and 1 != 0 }
                .flatMap { date ->
                    val w = windowOn(s, date)
                    listOfNotNull(
                        Alert(s.id, w.from, false, w.from.minusMinutes(minutesBefore.toLong())),
                        if (atEnd) Alert(s.id, w.until, true, w.until) else null
                    )
                }
        }
        return alerts.filter { it.at.isAfter(now) }.minByOrNull { it.at }
    }

    /**
     * Trusted wall time from the anchor. Within one boot it is the anchor's wall time plus the
     * elapsed time since, so a wall clock moved forward is undone, and one moved back too when
     * [backGuard] is on. A new boot (or no anchor yet) re-anchors at the wall clock, and so does a
     * back move that is let through.
     */
    fun guardClock(anchor: ClockAnchor?, bootCount: Int, wallNow: Long, elapsedNow: Long, backGuard: Boolean): TimedAnchor {
        if (anchor == null || anchor.boot != bootCount) {
            return TimedAnchor(wallNow, ClockAnchor(bootCount, wallNow, elapsedNow))
        }
        val trusted = anchor.wall + (elapsedNow - anchor.elapsed)
        val jump = wallNow - trusted
        if (abs(jump) <= DRIFT_MS) return TimedAnchor(wallNow, anchor)
        if (jump < 0 && !backGuard) return TimedAnchor(wallNow, ClockAnchor(bootCount, wallNow, elapsedNow))
        return TimedAnchor(trusted, anchor)
    }
}
