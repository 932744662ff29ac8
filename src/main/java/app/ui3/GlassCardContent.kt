/*
 * Draws a progress card's body: a heading with the current plan day, the tally as a large
 * duration, a caption, a progress bar of done against goal, and a line pairing a remaining
 * duration with the goal. The three counters are fixed at construction. The plan day comes from
 * BlockStore on each composition. A zero tally changes the amount's colour, marks the bar urgent
 * and changes which value is shown as remaining.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import widget.formatDuration
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.Spacing.cardSpacing
import app.ui2.progressBar

class GlassCardContent(
    private val colors: AppColors,
    private val tally: Long,
    private val done: Long,
    private val goal: Long
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val activatedDay = BlockStore.planActivatedDay()
        val today = BlockStore.dayIndex(0)
        // The plan's day, counted from the day it was activated, never below 1. Example: today 10,
        // activated on day 3 gives 8; today 3, activated on day 5 gives 1.
        val effectiveDays = if (today <= activatedDay) 1 else (today - activatedDay + 1L).toInt()
        val dayText = stringResource(2131755554, effectiveDays)
        androidx.compose.material3.Text(
            text = dayText,
            color = Color(colors.hero.toULong()),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // A zero tally is shown in the primary text colour, and any other tally in the secondary
        // colour.
        androidx.compose.material3.Text(
            text = formatDuration(tally),
            color = if (tally == 0L) colors.textPrimary else colors.textSecondary,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold
        )
        val detailText = stringResource(2131755345)
        androidx.compose.material3.Text(
            text = detailText,
            color = Color(colors.hero.toULong()),
            fontSize = 13.sp
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(cardSpacing()))
        // The goal is floored at 1 so the division never uses zero. Example: done 45 and goal 60
        // gives 0.75, while goal 0 divides by 1, so progress equals done itself. The value is not
        // clamped here.
        val denom = goal.coerceAtLeast(1L)
        val progress = done.toFloat() / denom.toFloat()
        progressBar(
            progress = progress,
            icon = null,
            urgent = tally == 0L
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
        // With a tally, this is goal minus tally: goal 60 and tally 15 give 45, and a tally above
        // the goal gives a negative duration. With a zero tally, the done value is shown instead.
        val remaining = if (tally != 0L) goal - tally else done
        val limitText = stringResource(2131755348, formatDuration(remaining), formatDuration(goal))
        androidx.compose.material3.Text(
            text = limitText,
            color = Color(colors.hero.toULong()),
            fontSize = 13.sp
        )
    }
}
