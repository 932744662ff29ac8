package texts

import app.limit.NagMessages
import app.limit.NagProfile

/** The guard's alert texts, from NagMessages: a coach profile's texts, and the English warning pairs by profile. */
object AlertTexts {
    fun forMode(mode: Int): NagProfile = NagMessages.getProfile(mode)

    val playful: Map<Int, Pair<String, String>> by lazy {
        (NagMessages.warnings as Map<*, *>).entries.associate { (k, v) ->
            (k as Int) to (v as Pair<*, *>).let { it.first as String to it.second as String }
        }
    }
}
