/*
 * Three actions chosen by kind: finishing onboarding in preferences, passing a computed number to
 * a callback, and switching the app locale from a list of language tags.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

class OnboardingEditor(
    val payload: Any,
    val coachIndex: Int,
    val kind: Int
) : (Any?) -> Any {
    /**
     * Always builds kind 2, with the tag list as payload and coachIndex as the current selection.
     */
    constructor(coachIndex: Int, list: List<String>) : this(list, coachIndex, 2)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val editor = p1 as SharedPreferences.Editor
                val name = payload as String
                // A blank name leaves user_name untouched, yet coach and onboarded are still
                // written; a kept name is trimmed and cut to 24 characters.
                if (!name.isBlank()) {
                    editor.putString("user_name", name.trim().take(24))
                }
                editor.putInt("coach", coachIndex).putBoolean("onboarded", true)
            }

            1 -> {
                val set = p1 as Int
                // Example: set 2 and coachIndex 30 give 2 * 720 + 30 = 1470.
                val note = set * 720 + coachIndex % 720
                    (payload as (Any?) -> Any?).invoke(note)
            }

            else -> {
                val current = coachIndex
                val tags = payload as List<String>
                val selected = p1 as Int
                // Reselecting the current index does nothing, and an empty tag clears the app
                // locales instead of being parsed.
                if (selected != current) {
                    val locales = if (tags[selected].isEmpty()) {
                        LocaleListCompat.getEmptyLocaleList()
                    } else {
                        LocaleListCompat.forLanguageTags(tags[selected])
                    }
                    AppCompatDelegate.setApplicationLocales(locales)
                }
            }
        }
        return Unit
    }
}
