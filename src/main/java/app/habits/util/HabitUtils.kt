package app.habits.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.util.packFloats
import app.plan.PlanProgress
import app.prefs.BlockStore
import app.prefs.Task
import app.stats.StatTile
import app.stats.WeekStats
import app.ui3.DayStats
import com.elbetia.app.service.WeeklyReceiver
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

/**
 * The app's habit helpers. keyEventToKey, keyActionToType and
 * packTwoFloats are compose ui's key and offset helpers under this class's name: they hand on to them.
 */
object HabitUtils {
    // Task reminder alarms

    /** The task was done at or after [ms], so it does not need reminding. */
    fun isNotBefore(task: Task, ms: Long): Boolean = task.doneAt >= ms

    /**
     * [task] as the task sheet saves it (TaskSaveAction, in ConfirmDialogContent's order): its [repeat] (0 once,
     * -1 each day, N every N minutes), its [start] (the window's start when it repeats every N) and its
     * [end] (-1 none); with reminders on ([remind]) it reminds at the start, else not at all. [original]
     * (the task as the sheet opened it) changes nothing here. An unchanged task comes back equal.
     */
    fun adjustSchedule(task: Task, remind: Boolean, repeat: Int, start: Int,
                       original: Task? = null, end: Int = -1): Task =
        task.copy(remindMin = if (remind) start else -1, everyday = remind && repeat != 0,
            everyMin = if (remind && repeat > 0) repeat else 0, winFrom = start, winTo = end)

    // Weekly summary alarm

    /** Arms WeeklyReceiver for the coming Sunday at 20:00; with the weekly summary off the alarm is cancelled. */
    fun scheduleWeeklyReminder(ctx: Context) {
        val am = ctx.getSystemService(AlarmManager::class.java) ?: return
        val pi = PendingIntent.getBroadcast(ctx, 0, Intent(ctx, WeeklyReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        if (!BlockStore.isWeeklyOn()) {
            am.cancel(pi)
            return
        }
        val now = LocalDateTime.now()
        val sunday = now.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).atTime(20, 0)
        val at = if (sunday.isAfter(now)) sunday else sunday.plusWeeks(1)
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), pi)
    }

    // Stats tab (the tab host's kind 2)

    /**
     * The stats tab from the host's snapshot: [all] is the loader's days (UsageState.week), [blocked] the
     * blocked set (always "blocked", whitelist or not), [deny] the apps never listed, [limitMs] the blocked
     * apps' daily limit (UsageState.limitMillis) and [goalMs] today's goal. The session, password, plan and
     * split values in the snapshot are not shown here.
     */
    @JvmStatic @Composable
    fun showWeekStats(all: List<DayStats>, blocked: Set<String>, deny: Set<String>, session: Boolean, passwordOk: Boolean, limitMs: Long, goalMs: Long,
        totals: PlanProgress?, onBack: () -> Unit, onMenu: () -> Unit, limitApps: Map<String, Long>, splitApps: Set<String>) =
        WeekStats(all, blocked, deny, limitMs, goalMs, onBack, onMenu)

    // Key events and offsets (compose ui)

    @JvmStatic fun keyEventToKey(event: NativeKeyEvent): Long = KeyEvent(event).key.keyCode

    /** 2 = key down, 1 = key up, 0 = other (compose's KeyEventType numbers). */
    @JvmStatic fun keyActionToType(event: NativeKeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }

    @JvmStatic fun packTwoFloats(x: Float, y: Float): Long = packFloats(x, y)

    /** A stats figure on a card (StatTile), in the compiled form ButtonLambda restarts; defaults: enabled, not loading, no badge. */
    @JvmStatic fun showStatTile(title: String, subtitle: String, iconName: String, enabled: Boolean, loading: Boolean, badge: Int?,
                                composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        StatTile(title, subtitle, iconName, defaults and 8 != 0 || enabled, defaults and 16 == 0 && loading, badge.takeIf { defaults and 32 == 0 })
    }
}
