package app.prefs

/** Result of validate: the first problem found in a schedule. */
enum class ScheduleError { NO_NAME, NO_TIME, BAD_TIME, NO_DAYS, NO_APPS, SLEEP_SHORT }
