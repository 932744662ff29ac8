/*
 * Pairs an app's package name with its display label for lists and sorting.
 */
package app.prefs

data class AppInfo(val pkg: String, val label: String)
