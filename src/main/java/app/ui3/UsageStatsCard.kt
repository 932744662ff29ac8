/*
 * Shows a titled SelectorRow of onboarding options. When showStats is set, it also shows a usage
 * estimate built from BlockStore history. Each pick goes to a SelectionChangeHandler, which is
 * remembered per count and onSelect and also receives selectedState.
 */
package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.SelectorRow
import app.ui2.Spacing
import app.prefs.BlockStore
import app.prefs.Limits
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import widget.formatDuration

internal class UsageStatsCard(
    private val theme: AppColors,
    private val items: List<OnboardingOption>,
    private val selected: Int,
    private val count: Int,
    private val onSelect: (Int) -> Unit,
    private val showStats: Boolean,
    private val selectedState: MutableState<Int>,
) {
    @Composable
    fun ColumnScope.invoke() {
        Text(
            text = stringResource(2131755545),
            color = theme.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(12.dp))
        val onPick = remember(count, onSelect) { SelectionChangeHandler(count, onSelect, selectedState) }
        SelectorRow(items, selected, onPick, itemHeight = 48.dp)
        if (showStats) {
            Spacer(Modifier.height(Spacing.sectionGap()))
            val historyCount = BlockStore.getHistoryCount()
            // estimateMinutes returns minutes, which are multiplied by 60,000 to get milliseconds,
            // so 90 becomes 5,400,000 ms. The last argument adds one to the days-before count, so
            // a count of 0 passes 1.
            val usageTodayMs = Limits.estimateMinutes(
                historyCount,
                BlockStore.getLimitMinutes(),
                BlockStore.getHistoryUsedMs(),
                BlockStore.getHistoryDaysBefore(0) + 1L,
            ) * 60000L
            // Removes any " 0m" substring, so a formatted "2h 0m" would read "2h".
            val todayText = formatDuration(usageTodayMs).replace(" 0m", "")
            Text(
                text = stringResource(2131755551, todayText),
                color = theme.textPrimary,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
        }
    }
}
