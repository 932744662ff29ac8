package app.util

/** Bookkeeping for UsageTracker.collectUsage: open activities and foreground time per package. */
object Digit {
    /** Adds to - from to totals[pkg]. */
    fun addSpan(totals: HashMap<String, Long>, pkg: String, from: Long, to: Long) {
        totals[pkg] = (totals[pkg] ?: 0L) + (to - from)
    }

    /**
     * Closes the activity key (package, class) when it is open. The package stays in front while
     * any of its activities is open; when the last one closes, the time since it came to the front
     * is added to its total.
     */
    fun closeActivity(
        open: HashSet<Pair<String, String>>, openCount: HashMap<String, Int>, openSince: HashMap<String, Long>,
        totals: HashMap<String, Long>, key: Pair<String, String>, at: Long
    ) {
        if (!open.remove(key)) return
        val pkg = key.first
        val count = (openCount[pkg] ?: 1) - 1
        if (count > 0) {
            openCount[pkg] = count
            return
        }
        openCount.remove(pkg)
        openSince.remove(pkg)?.let { addSpan(totals, pkg, it, at) }
    }
}
