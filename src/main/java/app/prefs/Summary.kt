package app.prefs

/** Result of reviewing a range of days. */
data class Summary(val savedMs: Long, val underDays: Int, val judgedDays: Int,
                   val bestIndex: Int, val topPkg: String?, val overMs: Long)
