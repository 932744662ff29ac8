package app.prefs

import java.time.Instant
import java.time.ZoneId

/** One user-defined task. The short constructor leaves it undone, with remindMin, winFrom and
 * winTo at -1 and everyMin at 0; everyMin > 0 marks a repeating task. */
data class Task2(
    val id: String, val name: String, val doneAt: Long, val remindMin: Int,
    val everyday: Boolean, val everyMin: Int, val winFrom: Int, val winTo: Int, val since: Long
) {
    /**
     * doneAt 0 means not done yet; since is kept as given.
     */
    constructor(id: String, name: String, since: Long) : this(id, name, 0L, -1, false, 0, -1, -1, since)
    /**
     * everyMin of 0 or less means the task does not repeat.
     */
    @get:JvmName("hasEveryMin")
    val hasEveryMin get() = everyMin > 0

    /** A reminder is set; reminderMinute is its minute of the day. */
    fun hasReminder() = remindMin >= 0
    val reminderMinute get() = remindMin

    /** The day (epoch day, turning at 06:00) the task is set for: its reminders count from since. */
    val reminderDay: Long
        get() = ZoneId.systemDefault().let { Instant.ofEpochMilli(Limits.dayStartMs(since, it)).atZone(it).toLocalDate().toEpochDay() }

    override fun toString() =
        "Task(id=$id, name=$name, doneAt=$doneAt, remindMin=$remindMin, everyday=$everyday, everyMin=$everyMin, winFrom=$winFrom, winTo=$winTo, since=$since)"
}

/** The store and its callers name the task type Task. */
typealias Task = Task2
