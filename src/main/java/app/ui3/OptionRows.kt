package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.selectableCard

/** One answer of a setup question, under the name the composer-passing step page calls it by (composer passed in). */
object OptionRowKt {
    @JvmStatic
    fun OptionRow(title: String, subtitle: String, checked: Boolean, multiple: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        N.p_2.call(composer) { OptionRow(title, subtitle, checked, multiple) { onClick() } }
}

/** The answer's title and subtitle beside a check box ([multiple] answers) or a radio mark; the whole row picks it. */
@Composable
private fun OptionRow(title: String, subtitle: String, checked: Boolean, multiple: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().selectableCard(checked, onClick).padding(vertical = 8.dp), Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically) {
        if (multiple) Checkbox(checked, null) else RadioButton(checked, null)
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            if (subtitle.isNotEmpty()) Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
        }
    }
}
