/*
 * Splits apps for a picker into selected, recommended and remaining lists.
 */
package app.prefs

data class PickerSections(val selected: List<AppInfo>, val recommended: List<AppInfo>, val others: List<AppInfo>)
