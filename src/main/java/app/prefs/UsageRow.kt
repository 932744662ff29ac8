/*
 * Holds one app's package and its usage time in milliseconds.
 */
package app.prefs

data class UsageRow(val pkg: String, val ms: Long) {
    override fun toString() = "Row(pkg=$pkg, ms=$ms)"
}
