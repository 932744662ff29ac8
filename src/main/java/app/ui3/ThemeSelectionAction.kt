/*
 * Writes mode through BlockStore and clears enabledState, but only when enabled is true.
 */
package app.ui3

import app.prefs.BlockStore
import app.prefs.SettingWriter

class ThemeSelectionAction(
    @JvmField val enabled: Boolean,
    @JvmField val mode: Int?,
    @JvmField val enabledState: N.a0_2<Any?>
) : O5.a_2 {
    override fun invoke(): Any {
        if (enabled) {
            // mode must be non-null whenever enabled is true.
            BlockStore.edit(SettingWriter(mode!!, 0), true)
            enabledState.value = false
        }
        return Unit
    }
}
