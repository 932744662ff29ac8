package app.ui2

import androidx.compose.runtime.staticCompositionLocalOf

/** The retry timer a screen provides to the lists under it (ComposeSlotBlock, the app background); one per screen. */
val LocalRetryTimer = staticCompositionLocalOf { RetryTimer() }
