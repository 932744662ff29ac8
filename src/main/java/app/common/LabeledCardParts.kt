package app.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.functions.Action
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary

/** The pieces of the labelled card (LabeledIconContent): its headline and its action row. */
object LabeledCardParts {
    /** A centred headline at the text size [size] (a packed TextUnit). */
    @Composable
    fun Headline(text: String, size: Long) =
        Text(text, Modifier.fillMaxWidth(), color = LocalAppColors.current.textPrimary, fontSize = N.textUnitOf(size),
            fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)

    /** Title over description, tapped or long-pressed while enabled; a null colour takes the palette's. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ActionRow(title: String, onClick: Action, onLongClick: Action, description: String, titleColor: Color?, descColor: Color?, enabled: Boolean) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth().combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick)) {
            Text(title, color = titleColor ?: colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(description, color = descColor ?: colors.textSecondary, fontSize = 13.sp)
        }
    }
}
