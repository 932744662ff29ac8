/*
 * Saves a string set as one comma-separated preference: kind 0 writes blocked, and any other kind
 * writes allowed.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.collections.joinToString

class StringSetEditor(
    val values: Set<String>,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val prefs = p1 as SharedPreferences.Editor
                // An empty set is joined to an empty string, and entry order follows the set's
                // iteration order.
                prefs.putString("blocked", values.joinToString(","))
            }

            else -> {
                val prefs = p1 as SharedPreferences.Editor
                prefs.putString("allowed", values.joinToString(","))
            }
        }
        return Unit
    }
}
