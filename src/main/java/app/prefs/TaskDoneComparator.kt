/*
 * Sorts tasks not done since cutoff ahead of those done at or after it.
 */
package app.prefs

class TaskDoneComparator(val cutoff: Long) : Comparator<Task2> {
    override fun compare(p1: Task2, p2: Task2): Int {
        val p1Done = p1.doneAt >= cutoff
        val p2Done = p2.doneAt >= cutoff
        return compareValues(p1Done, p2Done)
    }
}
