package app.prefs

/** One usage event: type, package, time and class name. */
data class Event(val type: Int, val pkg: String, val time: Long, val cls: String) {
    /**
     * The string form labels the event Ev.
     */
    override fun toString() = "Ev(type=$type, pkg=$pkg, time=$time, cls=$cls)"
}
