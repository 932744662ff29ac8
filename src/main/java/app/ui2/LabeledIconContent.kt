/*
 * Builds a filled card column with rounded corners. Optional parts appear only when they are
 * given: a headline, centered supporting text and caller-supplied slot content. A fixed gap and an
 * action row always follow them. The title, both click actions, the description, both styles and
 * the enabled flag are all passed to the action row unchanged.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import app.common.LabeledCardParts
import app.functions.Action

class LabeledIconContent(
    private val iconColor: Color,
    private val headline: String?,
    private val headlineSize: Long,
    private val supportingText: String?,
    private val supportingColor: Color,
    private val leadingContent: SlotContent<ColumnScope>?,
    private val title: String,
    private val onClick: Action,
    private val onLongClick: Action,
    private val description: String,
    private val titleStyle: Color?,
    private val descriptionStyle: Color?,
    private val enabled: Boolean,
) : ComposableContent {

    @Composable
    override fun invoke() {
        // Clipping before the background makes the rectangular fill follow the rounded outline.
        // Padding comes after both, so the content is inset inside the colored area.
        Column(
            modifier = cardBaseModifier()
                .fillMaxWidth()
                // Corner size given in percent of the shape size
                .clip(RoundedCornerShape(28))
                .background(
                    color = iconColor,
                    shape = RectangleShape
                )
                .padding(Spacing.getSpacing24()),
            verticalArrangement = Arrangement.spacedBy(Spacing.getItemSpacing())
        ) {
            // A null headline or supporting text leaves that element out entirely. The column's
            // spacing then falls only between the children that remain.
            if (headline != null) {
                LabeledCardParts.Headline(headline, headlineSize)
            }
            if (supportingText != null) {
                Text(
                    text = supportingText,
                    modifier = Modifier.fillMaxWidth(),
                    color = supportingColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The slot receives this ColumnScope, so it can use column-only modifiers such as
            // weight or align.
            leadingContent?.invoke(this)
            // The spacer is itself a column child, so the gap before the action row is this height
            // plus the item spacing on both sides.
            Spacer(modifier = Modifier.height(Spacing.getSpacing8()))
            LabeledCardParts.ActionRow(title, onClick, onLongClick, description, titleStyle, descriptionStyle, enabled)
        }
    }
}
