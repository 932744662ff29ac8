/*
 * Saves the joke bag text under a language-specific key, Urdu or English, plus the last joke
 * string, whose key both languages share.
 */
package app.prefs

import android.content.SharedPreferences

class JokesEditor(
    val bagText: String,
    val lastJoke: String,
    val useUrdu: Boolean
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        (p1 as SharedPreferences.Editor)
            .putString(
                if (useUrdu) "jokes_bag_ur" else "jokes_bag_en",
                bagText
            )
            .putString("jokes_last", lastJoke)
        return Unit
    }
}
