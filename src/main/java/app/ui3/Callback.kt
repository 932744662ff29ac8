package app.ui3

import app.prefs.formatMinutes

/** A minute of the day as clock text ("1:30 PM"); kinds 7 and 8 are the year-in-review rows' two uses of it. */
class Callback(private val kind: Int) : (Int) -> String {
    override fun invoke(minute: Int): String = formatMinutes(minute)
}
