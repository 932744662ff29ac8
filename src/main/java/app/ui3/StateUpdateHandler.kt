/*
 * Handles value updates for two shared states, with `conversion` choosing the rule. Conversion 0
 * stores edited text in `first` and clears `second` when the trimmed text changes. Other
 * conversions store a SettingsPage destination in `second` and may also reset `first`.
 */
package app.ui3

class StateUpdateHandler(

    val first: N.a0_2<Any?>,
    val second: N.a0_2<Any?>,
    val conversion: Int,

    ) : kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (this.conversion) {
            0 -> {
                // Limit the text to 2000 characters; clear the second state when the trimmed text changes
                val text = W5.e_2.B0(2000, value as String)
                val trimmed = W5.e_2.D0(text).toString()
                val stored = this.first.value

                // The comparison runs before `first` is overwritten. For example, if "abc" is
                // stored, "abc " keeps `second`, but "abd" clears it.
                if (trimmed != W5.e_2.D0(stored as String)
                        .toString()
                ) {
                    this.second.value = ""
                }
                this.first.value = text
                return
            }
            1 -> {
                val destination = value as SettingsPage
                if (destination == SettingsPage.TERMS || destination == SettingsPage.PRIVACY
                ) {
                    this.first.value = SettingsPage.PROFILE
                }
                this.second.value = destination
                return
            }
            else -> {
                val destination = value as SettingsPage
                // Every conversion other than 0 and 1 resets `first` to HELP, whatever the
                // destination is.
                this.first.value = SettingsPage.HELP
                this.second.value = destination
                return
            }
        }
    }

}
