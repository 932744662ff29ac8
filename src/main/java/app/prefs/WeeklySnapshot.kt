package app.prefs

/** The week the weekly summary reports: its first epoch day, each day's detail (null without data) and the apps it tracked. */
class WeeklySnapshot(val weekStart: Long, val days: List<DayDetail?>, val tracked: Set<String>)
