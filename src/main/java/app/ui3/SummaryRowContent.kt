/*
 * Lays out a summary card's text stack: a small title, a large numeric subtitle, a label and, when
 * count is non-null, a row with a resource caption and the count. Selected text uses activeColor,
 * while unselected text falls back to the theme's secondary, primary or muted tones. The scope
 * parameter is not used; the texts are emitted into the caller's column.
 */
package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.accentColor
import app.theme.colors.textMuted
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.theme.NumberStyle

internal class SummaryRowContent(
    private val title: String,
    private val selected: Boolean,
    private val activeColor: Color,
    private val theme: AppColors,
    private val highlight: Boolean,
    private val subtitle: String,
    private val label: String,
    private val count: Int?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = title,
            color = if (selected) activeColor else theme.textSecondary,
            fontSize = 13.sp
        )
        Spacer(Modifier.height(8.dp))

        // Unselected uses textPrimary; selected uses accentColor when highlight is set and
        // activeColor otherwise, e.g. selected=true with highlight=false gives activeColor.
        val value = if (!selected) theme.textPrimary else if (highlight) theme.accentColor else activeColor

        // lineHeight equals fontSize, so the 30sp number gets no extra leading.
        Text(
            text = subtitle,
            color = value,
            fontSize = 30.sp,
            lineHeight = 30.sp,
            style = NumberStyle
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = label,
            color = if (selected) activeColor else theme.textMuted,
            fontSize = 12.sp,
            lineHeight = 16.sp
        )

        // A count of zero still shows the row; only null hides it, together with its 6dp spacer.
        if (count != null) {
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(2131755814),
                    color = if (selected) activeColor else theme.textMuted,
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(6.dp))
                // An unselected count uses textPrimary, unlike the caption beside it, which uses
                // textMuted.
                Text(
                    text = count.toString(),
                    color = if (selected) activeColor else theme.textPrimary,
                    fontSize = 13.sp,
                    style = NumberStyle
                )
            }
        }
    }
}
