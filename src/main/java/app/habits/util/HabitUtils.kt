package app.habits.util

import app.prefs.Task

object HabitUtils {
    // Task reminder alarms

    /** The task was done at or after [ms], so it does not need reminding. */
    fun isNotBefore(task: Task, ms: Long): Boolean = task.doneAt >= ms
}
