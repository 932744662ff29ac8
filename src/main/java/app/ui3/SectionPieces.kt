package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.functions.Callback
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import com.elbetia.app.R

// SectionContent's pieces (modes 1 and 2).

/** A count with a minus and a plus beside it; a tap hands [onChange] the count one less (not under 1) or one more. */
@Composable
fun ValueStepper(count: Int, onChange: Callback) {
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton({ onChange((count - 1).coerceAtLeast(1)) }) { Text("−", color = colors.accentColor, fontSize = 20.sp) }
        Text("$count", color = colors.textPrimary, fontSize = 18.sp)
        TextButton({ onChange(count + 1) }) { Text("+", color = colors.accentColor, fontSize = 20.sp) }
    }
}

/**
 * The end of SectionContent 2's row [index]: Granted while [groups] holds true there, else Set up running that
 * row's action in [entries].
 */
@Composable
fun SectionRowContent(groups: ArrayList<*>, index: Int, titleRes: Int, entries: List<*>, colors: AppColors) {
    if (groups[index] == true) {
        Text(stringResource(R.string.granted), color = colors.accentColor, fontSize = 13.sp)
    } else {
        @Suppress("UNCHECKED_CAST")
        TextButton({ (entries[index] as () -> Any?).invoke() }) { Text(stringResource(R.string.setup_action), color = colors.accentColor) }
    }
}

/**
 * SectionContent 0 for the app picker's section [key] ("selected", "recommended", "all"): its title with the count of
 * [apps] (SettingsRowFactory kinds 0 to 2) and its link running [toggle] (kind 4 for the selected, 3 and 5 the others).
 */
fun pickerSectionHeader(key: String, apps: List<*>, toggle: () -> Unit): SectionContent {
    val (title, link) = when (key) {
        "selected" -> SettingsRowFactory.titleBlock to SettingsRowFactory.buttonBlock
        "recommended" -> SettingsRowFactory.subtitleBlock to SettingsRowFactory.iconBlock
        else -> SettingsRowFactory.descriptionBlock to SettingsRowFactory.spacerBlock
    }
    return SectionContent(rowText(title), apps, rowText(link), toggle)
}

/** A SettingsRowFactory text as a composable text. */
private fun rowText(block: SettingsRowFactory): @Composable () -> String = { block.invoke(N.p_2.of(currentComposer), 0) as String }
