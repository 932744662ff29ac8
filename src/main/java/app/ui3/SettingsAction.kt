/*
 * SettingsAction is a no-argument function object whose result depends on kind. Kinds 0–4, 8 and 9
 * create fresh Compose state holders, some seeded from BlockStore. Kinds 5, 6 and 7 change stored
 * settings and return Unit. Any other kind returns DefaultAppColors. Because the return type is
 * Any, callers must cast to the type their kind produces.
 */
package app.ui3

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.content.edit
import app.limit.FlagHandler
import app.prefs.BlockStore
import app.theme.colors.DefaultAppColors

class SettingsAction(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf(BlockStore.getUserName(), structuralEqualityPolicy())
            1 -> mutableIntStateOf(BlockStore.getPlanSpeed())
            2 -> mutableStateOf("", structuralEqualityPolicy())
            3 -> mutableStateOf("", structuralEqualityPolicy())
            4 -> mutableStateOf(null, structuralEqualityPolicy())
            5 -> {
                // This clears the stored stop time, then bumps changeSignal so Compose readers
                // recompose and calls the optional listener.
                BlockStore.prefs.edit { remove("guard_stopped_at") }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                Unit
            }
            6 -> {
                // This toggles the current value and hands the change to BlockStore.edit through a
                // FlagHandler instead of writing prefs here directly.
                val enabled = !BlockStore.isRbOn()
                BlockStore.edit(FlagHandler(1, enabled), true)
                Unit
            }
            7 -> {
                val enabled = !BlockStore.isReelBubbleOn()
                // This follows the same write, signal and listener order as kind 5, storing the
                // inverted bubble flag.
                BlockStore.prefs.edit { putBoolean("reel_bubble", enabled) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                Unit
            }
            8 -> mutableIntStateOf(0)
            9 -> mutableStateOf(false, structuralEqualityPolicy())
            else -> DefaultAppColors
        }
    }
}
