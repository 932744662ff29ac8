package app.ui3

/**
 * One period of the stats chart (a day): [id] 0 is today (its label reads "Today"), [label] the short
 * weekday name whose first letter labels the bar, [dayKey] the day's key in the per-period usage map.
 */
data class OptionItem(val id: Int, val label: String, val dayKey: String)
