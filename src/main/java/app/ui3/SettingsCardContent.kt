/*
 * Draws the exceptions summary as one horizontal row with four parts: an icon badge, a spacer, a
 * text column with title and count line, and a trailing chevron. The receiver scope is not used to
 * place anything, and the Row inside lays out the content.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.IconBadge
import app.ui2.SlotContent
import com.elbetia.app.R

/**
 * Exceptions summary card drawn in colors; selectedCount drives the plural subtitle.
 */
internal class SettingsCardContent(
    private val colors: AppColors,
    private val selectedCount: Int,
) : SlotContent<ColumnScope> {
    @Composable override fun invoke(scope: ColumnScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconBadge(Icons.Filled.Settings, colors.accentSoft, 44)
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column all the width left after the size-44 badge, the
            // 14.dp spacer and the chevron, which pushes the chevron to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.exceptions), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // selectedCount is passed twice, once to pick the plural form and once as the
                // format argument. For example, 1 picks the singular form and 3 picks the plural,
                // each with the number filled in.
                Text(pluralStringResource(R.plurals.app_is_exception_format, selectedCount, selectedCount), color = colors.textSecondary, fontSize = 13.sp)
            }
            Text("›", color = colors.textSecondary, fontSize = 28.sp)
        }
    }
}
