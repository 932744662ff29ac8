package app.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.colors.LocalAppColors
import app.theme.colors.textSecondary

/** Row contents the settings groups share. */
object SettingsLambdas {
    /** The info card's trailing mark. */
    val infoContent: @Composable () -> Unit = { Icon(Icons.Outlined.Info, null, tint = LocalAppColors.current.textSecondary) }
}
