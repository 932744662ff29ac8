/*
 * Orders rows by the mode in kind. Modes 0 and 4 sort by lowercased label, and 1 and 2 put the
 * largest value first. Mode 3 and any other mode sort by event time ascending.
 */
package app.prefs

class RowComparator(val kind: Int) : Comparator<Any> {
    override fun compare(p1: Any?, p2: Any?): Int {
        when (kind) {
            0 -> return compareValues((p1 as AppInfo).label.lowercase(), (p2 as AppInfo).label.lowercase())
            // The arguments are swapped, so the order is descending and a null value sorts after
            // every number.
            1 -> return compareValues((p2 as Map.Entry<*, *>).value as Long?, (p1 as Map.Entry<*, *>).value as Long?)
            2 -> return compareValues((p2 as UsageRow).ms, (p1 as UsageRow).ms)
            3 -> return compareValues((p1 as Event).time, (p2 as Event).time)
            4 -> return compareValues((p1 as AppInfo).label.lowercase(), (p2 as AppInfo).label.lowercase())
        }
        return compareValues((p1 as Event).time, (p2 as Event).time)
    }
}
