/*
 * Draws a centred column with two full-width 52 dp buttons followed by a small hint line. The
 * first button is filled with color and calls onPrimaryClick. The second is only outlined; it
 * passes enabled to pressable and shows a loading label in dimmed text while enabled is false.
 * Both buttons clip to one shared shape, and the outline uses that same shape, so the edges match.
 */
package app.limit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elbetia.app.R
import app.ui2.pressable

class PinnedPageComposable(
   val color: Color,
   val onPrimaryClick: () -> Unit,
   val enabled: Boolean,
   val onSecondaryClick: () -> Unit,
   val textColor: Color
) {
        /**
         * Composed again whenever the caller recomposes it. All colours and callbacks come from
         * the constructor fields, not from listScope.
         */
        @Composable
        operator fun invoke(listScope: w.w_2) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Here 12 means 12 percent of the shorter side, so a 52 dp tall button gets
                // corners of about 6.24 dp.
                val cornerShape = RoundedCornerShape(12)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clip(cornerShape)
                        .background(color)
                        .pressable(onClick = onPrimaryClick),
                    contentAlignment = Alignment.Center
                ) {
                    // primary button
                    Text(
                        text = stringResource(R.string.featbtn_limit_pinned_break),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

                // No background is set, so only the 1 dp white border at 16 percent alpha marks
                // this button.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .clip(cornerShape)
                        .border(1.dp, Color.White.copy(alpha = 0.16f), cornerShape)
                        // secondary button
                        .pressable(enabled = enabled, onClick = onSecondaryClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The text colour and the label both depend on enabled, so the loading state
                    // shows at 40 percent alpha.
                    Text(
                        text = stringResource(if (enabled) R.string.featbtn_limit_pinned_release_minute else R.string.featbtn_loading),
                        color = if (enabled) Color.White else Color.White.copy(alpha = 0.4f),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                // The 4 dp top padding adds to the column's 8 dp spacing, which puts the hint 12
                // dp below the second button.
                Text(
                    text = stringResource(R.string.limit_pinned_use_main),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                )
            }
        }
    }
