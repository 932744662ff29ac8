package app.prefs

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
    val hasEveryMin get() = everyMin > 0

    override fun toString() =
        "Task(id=$id, name=$name, doneAt=$doneAt, remindMin=$remindMin, everyday=$everyday, everyMin=$everyMin, winFrom=$winFrom, winTo=$winTo, since=$since)"
}

/** The store and its callers name the task type Task. */
typealias Task = Task2
