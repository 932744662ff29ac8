package app.ui3

/** The day the blocked-apps card says the list was last used: an offset from today (-1 yesterday, 0 today). */
class LastUsed(val dayOffset: Int)
