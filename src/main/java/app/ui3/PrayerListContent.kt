/*
 * Draws a rounded, outlined card: one row per schedule in the list passed to Content, then,
 * optionally, a labeled switch that summarizes the constructor's items list. Each row's click goes
 * through a ScheduleClick bound to the shared labelState. The switch gets an ActionHandlerClass
 * built from items, entries and the expanded and toggle states, and onEdit for changes. All
 * MutableState fields belong to the caller, so the rows and the switch read and write the same
 * state.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.functions.Action
import app.functions.Callback
import app.prefs.Schedule
import app.prefs.describeDays
import app.reels.util.getFormattedStringRes
import app.reels.util.getStringRes
import app.theme.colors.AppColors
import app.theme.colors.outline
import app.theme.colors.cardBackground
import app.ui2.divider
import app.ui2.groupSurface
import com.elbetia.app.R
import java.util.Locale

/**
 * The prayer schedules card: one row per schedule, followed, when [Content]'s flag is set,
 * by the switch that covers every prayer schedule.
 */
class PrayerListContent(
    val palette: AppColors, val items: ArrayList<Schedule>,
    val onEdit: Action, val entries: List<Schedule>,
    val labelState: MutableState<Int>, val onSelect: Callback,
    val expandedState: MutableState<Boolean>, val toggleState: MutableState<Boolean>,
) {
    /**
     * The rows and the switch use different lists: the rows come from singles, while the switch's
     * count and on state come from items.
     */
    @Composable
    fun Content(singles: List<Schedule>, showDivider: Boolean) {
        Column(
            Modifier.groupSurface()
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(palette.cardBackground)
                .border(1.dp, palette.outline, RoundedCornerShape(16.dp))
        ) {
            // A divider goes before every row except the first, so n rows get n - 1 dividers.
            singles.forEachIndexed { i, schedule ->
                if (i > 0) divider()
                val onToggle = remember { { _: Schedule -> } }
                // 127 is the mask of all seven days.
                val days = if (schedule.days == 127) {
                    getStringRes(R.string.schedule_every_day)
                } else {
                    describeDays(schedule.days, Locale.getDefault())
                }
                // Keying by id keeps each row's remembered click handler with its schedule when
                // the list reorders or shrinks.
                key(schedule.id) {
                    val onClick = remember(schedule) { ScheduleClick(schedule, labelState) }
                    listGroupContent(padding = 0.dp, shade = palette.glass, action = onClick) {
                        ScheduleRow(schedule, onToggle, days, onSelect, labelState, expandedState)
                    }
                }
            }
            if (showDivider) {
                // When there are no rows above, skipping this divider keeps the switch from
                // starting with a stray line.
                if (singles.isNotEmpty()) divider()
                val title = getStringRes(R.string.prayer_section)
                // For example, five items with three enabled format the subtitle with 3 and make
                // anyOn true; with none enabled the count is 0 and the switch shows off.
                val subtitle = getFormattedStringRes(R.string.prayer_section_sub, items.count { it.enabled })
                val anyOn = items.any { it.enabled }
                val toggleAll = remember(items, entries) {
                    ActionHandlerClass(items, entries, expandedState, toggleState)
                }

                labeledSwitch(title, subtitle, anyOn, onToggleAll = toggleAll, onChange = onEdit)
            }
        }
    }
}
