package app.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import app.theme.colors.LocalAppColors
import app.theme.colors.textMuted
import app.ui2.slotOf

/** Shared content of settings rows. */
object SettingsRowSingletons {
    /** The fixed clock-guard row's end: a lock, as the row cannot be switched there. */
    val trailing = slotOf { Icon(Icons.Filled.Lock, null, tint = LocalAppColors.current.textMuted) }
}
