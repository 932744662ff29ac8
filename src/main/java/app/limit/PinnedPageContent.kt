/*
 * Renders a pinned-state page as a centred column: a header naming the timer duration, a large
 * status word, and a paused message with an optional note. The status word and its colour both
 * check isActive first and then isEnabled. scale is read during composition, so the word is
 * redrawn at each animated size.
 */
package app.limit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.elbetia.app.R

public class PinnedPageContent(
    private val text: String,
    private val textColor: Color,
    private val isActive: Boolean,
    private val isEnabled: Boolean,
    private val activeColor: Color,
    private val scale: State<Float>,
    private val note: String?
) {

    @Composable
    fun ColumnScope.renderContent() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // An empty text shows the unlimited string instead of formatting an empty duration.
            Text(
                text = if (text.length > 0) stringResource(R.string.timer_set_for, text) else stringResource(R.string.timer_set_unlimited),
                fontSize = 13.sp,
                color = textColor
            )

            val screenHeight = LocalConfiguration.current.screenHeightDp
            // Screens under 720dp tall get a 150dp box and all others get 240dp, so 640 gives
            // 150dp and 720 gives 240dp.
            val boxHeight = if (screenHeight < 720) 150.dp else 240.dp

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(boxHeight),
                contentAlignment = Alignment.Center
            ) {
                // isActive wins over isEnabled, so an active limit shows the active label even
                // when disabled.
                val displayText = stringResource(if (isActive) R.string.limit_status_active else if (isEnabled) R.string.limit_status_on else R.string.limit_status_off)
                // Reading scale.value here recomposes this scope whenever it changes. At exactly 1f,
                // no graphicsLayer is added.
                val scale = this@PinnedPageContent.scale.value

                Text(
                    text = displayText,
                    color = if (isActive) activeColor else Color.Gray.copy(alpha = if (isEnabled) 1.0f else 0.6f),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.36).em,
                    modifier = if (scale == 1f) Modifier else Modifier.graphicsLayer(scaleX = scale, scaleY = scale)
                )
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = stringResource(R.string.usage_paused_unlocked),
                    color = Color.Gray,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                // When note is null the description line is left out, so only the paused heading
                // shows.
                if (note != null) {
                    Text(
                        text = stringResource(R.string.usage_paused_description, note),
                        fontSize = 15.sp,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                }
            }
        }
    }
}
