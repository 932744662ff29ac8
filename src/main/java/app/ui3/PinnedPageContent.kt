/*
 * Renders a full-width selectable box with a caption beneath it, using selected, showLabel and
 * onClick fixed at construction. The box's background switches between primary and surfaceVariant,
 * and its text colour between onPrimary and textSecondary, as selected changes. Clicks go through
 * selectableCard to onClick. The scope argument is not used; the inner Column emits into whatever
 * layout calls invoke.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.onPrimary
import app.theme.colors.primary
import app.theme.colors.surfaceVariant
import app.theme.colors.textSecondary
import app.ui2.selectableCard

class PinnedPageContent(
    private val selected: Boolean,
    private val theme: AppColors,
    private val onClick: () -> Unit,
    private val showLabel: Boolean
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // clip comes before background, so the fill takes the 12dp rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (selected) theme.primary else theme.surfaceVariant)
                    .selectableCard(selected, onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // The first string appears only when showLabel and selected are both true;
                // selected with showLabel false, or any unselected state, shows the second.
                Text(
                    text = stringResource(if (showLabel && selected) 2131755448 else 2131755445),
                    color = if (selected) theme.onPrimary else theme.textSecondary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The caption always shows, whatever the value of selected, centred horizontally 12dp
            // below the box.
            Text(
                text = stringResource(2131755446),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = theme.textSecondary,
                fontSize = 12.sp
            )
        }
    }
}
