package app.prefs

/** Result of checkEdit: whether an edit keeps a running block at least as strong. */
enum class ScheduleStatus { OK, LOCKED_OFF, APPS_REMOVED, SHORTER }
