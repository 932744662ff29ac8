/*
 * Writes today's focus tally to preferences in one editor chain: the day string from
 * BlockStore.dayString(0), the session count and the total milliseconds.
 */
package app.prefs

import android.content.SharedPreferences

class FocusSessionEditor(val sessionCount: Int, val sessionMillis: Long) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        (p1 as SharedPreferences.Editor)
        .putString("fs_day", BlockStore.dayString(0))
        .putInt("fs_n", sessionCount)
        .putLong("fs_ms", sessionMillis)
        return Unit
    }
}
