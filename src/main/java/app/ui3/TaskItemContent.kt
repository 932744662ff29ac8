/*
 * Draws one slot of a list, chosen by index. If the item's Boolean in items is true, it shows a
 * compact muted row with an icon and a fixed label. Otherwise it shows a rounded, tappable box
 * whose accessibility description joins its title with the hint from labelRes, and a tap runs the
 * callback at the same index. items and callbacks are read in parallel by that one index.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.isDark
import app.theme.colors.slotBackground
import app.theme.colors.slotTextDark
import app.theme.colors.slotTextLight
import app.theme.colors.textMuted
import app.ui2.pressable
import app.ui2.Spacing.itemPadding

/**
 * items must be longer than index. callbacks is read only when the item's flag is false, and then
 * it must also reach index, or the lookup throws IndexOutOfBoundsException.
 */
class TaskItemContent(
    private val items: java.util.ArrayList<Boolean>,
    private val index: Int,
    private val labelRes: Int,
    private val callbacks: List<() -> Unit>,
    private val colors: AppColors
) {
    @Composable
    operator fun invoke() {
        // items is a plain ArrayList, not Compose state, so changing it does not by itself redraw
        // this slot. The new flag shows only when this is recomposed for another reason.
        if (items[index]) {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.heightIn(min = 36.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                androidx.compose.material3.Icon(
                    painter = painterResource(2131230861),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = colors.textMuted
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(2.dp))
                // No wrapping and a single line keep the short label from growing the 36 dp row.
                androidx.compose.material3.Text(
                    text = stringResource(2131755492),
                    color = colors.textMuted,
                    fontSize = 12.sp,
                    softWrap = false,
                    maxLines = 1
                )
            }
        } else {
            val title = stringResource(2131755497)
            val hint = stringResource(labelRes)
            // The slot is announced with both its title and its hint
            val describe: SemanticsPropertyReceiver.() -> Unit = remember(title, hint) {
                { contentDescription = "$title, $hint" }
            }
            // Modifiers apply outside in: the semantics and the press handler cover the whole box.
            // The background follows the clip, so it is drawn with rounded corners. Padding comes
            // last, so it insets only the text within the coloured area. mergeDescendants is
            // false, so the description is set on this node without merging in the child text.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .semantics(mergeDescendants = false, properties = describe)
                    .pressable(onClick = callbacks[index])
                    .heightIn(min = 48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.slotBackground)
                    .padding(horizontal = itemPadding()),
                contentAlignment = Alignment.CenterStart
            ) {
                androidx.compose.material3.Text(
                    text = title,
                    color = if (colors.isDark) colors.slotTextDark else colors.slotTextLight,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
