package app.prefs

/**
 * Follows one value read from the screen (a reel's title, a short's channel and cue). The first
 * value read is the baseline; each later different value is a change. A read with nothing in it
 * (null, or an array of nulls) leaves the tracker as it was.
 */
class ChangeTracker {
    /** True once a baseline was read. */
    @JvmField var ready = false
    private var last: List<Any?>? = null

    fun reset() {
        ready = false
        last = null
    }

    /** True when [value] differs from the last value read and a baseline existed before it. */
    fun update(value: Any?): Boolean {
        val items = if (value is Array<*>) value.toList() else listOf(value)
        if (items.all { it == null }) return false
        val changed = ready && items != last
        last = items
        ready = true
        return changed
    }
}
