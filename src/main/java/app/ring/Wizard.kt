package app.ring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary

/** A setup wizard page's title. */
@Composable
fun WizardTitle(text: String) =
    Text(text, Modifier.padding(bottom = 12.dp), color = LocalAppColors.current.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)

/** One reason on a setup wizard page: a bold line and its explanation. */
@Composable
fun WizardReason(title: String, body: String) {
    val colors = LocalAppColors.current
    Column(Modifier.padding(bottom = 12.dp)) {
        Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Text(body, color = colors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
    }
}
