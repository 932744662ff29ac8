/*
 * Renders a usage-detail card as a column holding a filled pill that runs onClick, an optional
 * outlined timer pill, and an underlined breakdown link. The timer pill shows only when timerType
 * is "timer", BlockStore.isReelsOn() is true and usageTime is positive. Tapping it runs
 * ActionCallback kind 0 on limitState, which clears it when a limit exists and otherwise stores
 * the current elapsed realtime. The link hands modeState to Anchor with argument 2.
 */
package app.limit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.Spacing.getSpacing8
import app.ui2.pressable
import app.parcel.DismissTarget
import app.prefs.BlockStore
import com.elbetia.app.R

/**
 * usageTime only gates the timer pill. limitState is read to decide hasLimit and is also written
 * by the pill's tap, and elapsedState supplies the seconds shown.
 */
public class ItemContent(
    private val containerColor: Color,
    private val onClick: () -> Unit,
    private val timerType: String,
    private val isEnabled: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val textColor: Color,
    private val usageTime: MutableLongState,
    private val limitState: MutableLongState,
    private val elapsedState: MutableLongState,
    private val modeState: MutableState<DismissTarget>
) {

    @Composable
    fun ColumnScope.renderContent() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(getSpacing8())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(CircleShape)
                    .background(containerColor)
                    .pressable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(R.string.usage_detail_header), color = activeColor, fontSize = 17.sp, fontWeight = FontWeight.Normal)
            }

            // The && chain short-circuits, so BlockStore is queried only when timerType is
            // "timer".
            if (timerType == "timer" && BlockStore.isReelsOn() && usageTime.longValue > 0L) {
                val limitValue = limitState.longValue
                val hasLimit = limitValue > 0L
                // With a limit set, the border is activeColor when enabled and containerColor when
                // disabled. Without a limit, it is inactiveColor at 25% alpha.
                val colorValue = if (hasLimit) {
                    if (!isEnabled) containerColor else activeColor
                } else {
                    inactiveColor.copy(alpha = 0.25f)
                }
                // Keying on hasLimit rebuilds the callback whenever the limit is set or cleared.
                // Without the key, the first flag would stay captured and every tap would repeat
                // the same action.
                val toggleTimer = remember(hasLimit) { ActionCallback(0, limitState, hasLimit) }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clip(CircleShape)
                        .border(1.5.dp, colorValue, CircleShape)
                        .pressable(onClick = toggleTimer),
                    contentAlignment = Alignment.Center
                ) {
                    val text = if (hasLimit) {
                        // Rounds milliseconds up to whole seconds: 1001 gives 2, 1000 gives 1 and
                        // 0 gives 0.
                        stringResource(R.string.set_timer_button, ((elapsedState.longValue + 999) / 1000).toInt())
                    } else {
                        stringResource(R.string.set_timer_label)
                    }
                    Text(text, color = inactiveColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                }
            }

            // The minimum 44dp height and the 12dp by 13dp padding make the tap target larger than
            // the text itself.
            Text(
                stringResource(R.string.usage_category_breakdown),
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .heightIn(min = 44.dp)
                    .clip(CircleShape)
                    .pressable(onClick = remember { Anchor(modeState, 2) })
                    .padding(12.dp, 13.dp)
            )
        }
    }
}
