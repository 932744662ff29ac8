/*
 * Applies a chosen option index to stored settings, with kind choosing between the theme_mode
 * preference and a SettingWriter edit.
 */
package app.ui3

import androidx.core.content.edit
import app.prefs.BlockStore
import app.prefs.SettingWriter
import app.sched.SchedulerUtils

class ThemeModeSelector(
    @JvmField val kind: Int,
    @JvmField val options: List<Int>
) : O5.c_2 {
    override fun invoke(valueObject: Any?): Any {
        val value = valueObject as Int
        when (kind) {
            0 -> {
                // There is no bounds check here, so value must be a valid index into options.
                val mode = options[value]
                BlockStore.prefs.edit { putInt("theme_mode", mode) }
                q.J_2.k(BlockStore.changeSignal, 1)
                // The listener runs only after the preference write and the signal, and is skipped
                // when null.
                BlockStore.changeListener?.invoke()
            }

            else -> {
                if (value < options.size) {
                    val style = options[value]
                    BlockStore.edit(SettingWriter(style, 5), true)
                    BlockStore.applicationContext?.let { SchedulerUtils.rescheduleAll(it) }
                } else {
                    // An index at or past the end, such as 3 with three options, turns heads-up
                    // off instead of writing a style.
                    BlockStore.setHeadsUpOn(false)
                }
            }
        }
        return Unit
    }
}
