/*
 * Draws one app as a single row: an icon looked up by the app's package, a fixed gap, then the
 * app's label in the theme's primary text color.
 */
package app.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppInfo
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.ui2.AppIcon

/** One app of a list: its icon and label. */
@Composable
fun AppRow(app: AppInfo) {
    // Centered vertically so the 28 dp icon and the 14 sp label share one middle line, whichever
    // of them is taller.
    Row(verticalAlignment = Alignment.CenterVertically) {
        AppIcon(app.pkg, app.label, 28.dp)
        Spacer(Modifier.width(12.dp))
        Text(app.label, color = LocalAppColors.current.textPrimary, fontSize = 14.sp)
    }
}
