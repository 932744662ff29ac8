/*
 * Either saves a profile name or hands the string to F0.t_2.d with a scope; kinds 1 to 3 and every
 * other kind make that same call.
 */
package app.prefs

import android.content.SharedPreferences

class ProfileNameEditor(val value: String, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val editor = p1 as SharedPreferences.Editor
                // Unlike OnboardingEditor, a blank value is still written and becomes an empty
                // name after trimming; longer names are cut to 24 characters.
                editor.putString("user_name", value.trim().take(24))
            }
            1 -> {
                val scope = p1 as F0.j_2
                F0.t_2.d(scope, value)
            }
            2 -> {
                val scope = p1 as F0.j_2
                F0.t_2.d(scope, value)
            }
            3 -> {
                val scope = p1 as F0.j_2
                F0.t_2.d(scope, value)
            }
            else -> {
                val scope = p1 as F0.j_2
                F0.t_2.d(scope, value)
            }
        }
        return Unit
    }
}
