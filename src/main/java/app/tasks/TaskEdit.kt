package app.tasks

import app.prefs.BlockStore
import app.prefs.DayUtil
import app.prefs.Task2
import java.time.LocalDate
import java.time.ZoneId

/** The task was done on [day] (an epoch day running 06:00 to 06:00). */
fun isTaskDoneOn(task: Task2, day: Long): Boolean =
    DayUtil.dayRange(day, ZoneId.systemDefault()).let { task.doneAt >= it.first && task.doneAt < it.second }

/**
 * What the task editor opens with: the day the task is set for, its start minute and its duration (0 = open). A new
 * task, or one without a slot, starts at the next whole hour, today, with no duration.
 */
fun taskEditDefaults(task: Task2?): Triple<LocalDate, Int, Int> {
    val date = if (task != null) LocalDate.ofEpochDay(task.reminderDay) else LocalDate.ofEpochDay(BlockStore.dayIndex(0))
    if (task == null || task.winFrom < 0) return Triple(date, (BlockStore.localDateTimeNow().hour + 1) % 24 * 60, 0)
    return Triple(date, task.winFrom, if (task.winTo < 0) 0 else ((task.winTo - task.winFrom) % 1440 + 1440) % 1440)
}
