package app.ui3

import androidx.compose.runtime.Composer
import app.ui2.ActionDispatcher

/** Shared content of settings rows. */
object SettingsRowSingletons {
    /** The fixed clock-guard row's end: a lock, as the row cannot be switched there (ActionDispatcher 1, toggleAction). */
    @Suppress("UNCHECKED_CAST")
    val trailing = ActionDispatcher(0, 1) as Function2<Composer, Int, Any?>
}
