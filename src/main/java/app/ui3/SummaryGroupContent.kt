/*
 * Renders one of two list-group bodies from one class whose untyped slots are read according to
 * kind. Each secondary constructor fixes kind and fills the slots in a set order, and Content
 * casts them back the same way, so a slot holding the wrong type fails with a cast error during
 * composition. Kind 0 sorts the tasks with TaskDoneComparator, using timeMillis as the cutoff, and
 * draws one tappable, swipeable row per task. Kind 1 stacks section headers for saved time, day
 * counts, the best day and the top app.
 */
package app.ui3

import android.content.Context
import app.layout.ListGroupScope
import app.prefs.BlockStore
import app.prefs.Summary
import app.prefs.Task
import app.prefs.TaskDoneComparator
import app.prefs.WeeklySnapshot
import com.elbetia.app.R
import app.reels.util.getStringRes
import widget.formatDuration
import app.ui2.divider
import app.ui2.sectionHeader
import app.ui2.Spacing
import app.theme.colors.AppColors
import app.theme.colors.textSecondary
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

/** Content of two list groups, chosen by [kind]: the task list (0) and the summary rollup (1). */
internal class SummaryGroupContent(
    val kind: Int,
    val timeMillis: Long,
    val data: Any?,
    val palette: Any?,
    val state: Any?,
    val context: Any?,
) {
    /**
     * Summary rollup (kind 1): weekly goes into the palette slot and the app entries go into the
     * state slot.
     */
    constructor(
        timeMillis: Long,
        data: Summary,
        weekly: WeeklySnapshot,
        state: List<Map.Entry<String, Long>>,
        context: Context,
    ) : this(1, timeMillis, data, weekly, state, context)


    /**
     * Task list (kind 0). The context slot holds the state a tapped row stores its task's id in, not a Context.
     */
    constructor(
        data: List<Task>,
        palette: AppColors,
        timeMillis: Long,
        state: MutableState<Task?>,
        context: MutableState<Any?>
    ) : this(0, timeMillis, data, palette, state, context)

    @Composable
    fun Content(scope: ListGroupScope) {
        if (kind == 0) {
            val data = data as List<Task>
            val palette = palette as AppColors
            val state = state as MutableState<Any?>
            val editingId = context as MutableState<Any?>
            // With no tasks only this placeholder shows: the loop below has no rows to draw.
            if (data.isEmpty()) Text(
                getStringRes(R.string.brief_nothing_yet_today),
                modifier = Modifier.padding(Spacing.spacing16),
                color = palette.textSecondary,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )

            // One formatter per composition is shared by every row.
            val atFmt = java.time.format.DateTimeFormatter
                .ofPattern("h:mm a", java.util.Locale.getDefault())
            data.sortedWith(TaskDoneComparator(cutoff = timeMillis)).forEachIndexed { i, item ->
                if (i > 0) divider()
                // A task counts as done when doneAt is at or after timeMillis, the same cutoff
                // given to the comparator.
                val isDone = item.doneAt >= timeMillis
                key(item.id) {
                    // The same ListUpdateAction handles both tap and swipe, and it is rebuilt only
                    // when the task value changes.
                    val askDelete = remember(item) {
                        ListUpdateAction(
                            1,
                            item,
                            state,
                        )
                    }

                    listGroupContent(
                        padding = Spacing.spacing16,
                        shade = palette.glass,
                        action = askDelete,
                        onSwipe = askDelete,
                    ) {
                        TransactionDetailSheet(
                            editingId,
                            item, isDone, palette, atFmt
                        )()
                    }
                }
            }
        } else {
            val data = data as Summary
            val weekly = palette as WeeklySnapshot
            sectionHeader(getStringRes(R.string.brief_since), formatDuration(timeMillis))
            divider()
            sectionHeader(getStringRes(R.string.brief_saved_total), formatDuration(data.savedMs))
            divider()
            sectionHeader(getStringRes(R.string.brief_saved_over), formatDuration(data.overMs))
            // This guard keeps the division below from dividing by zero, and it hides both day
            // rows when no day was judged.
            if (data.judgedDays > 0) {
                divider()
                sectionHeader(getStringRes(R.string.brief_days_paid),
                    "${data.underDays} / ${data.judgedDays}")
                divider()
                // Integer division truncates: 5 of 7 days gives 500 / 7 = 71%.
                val pct = data.underDays * 100 / data.judgedDays
                sectionHeader(getStringRes(R.string.brief_under_rate), "$pct%")
            }
            divider()
            // The day index is weekStart plus bestIndex minus BlockStore.dayIndex(0), and the sum
            // is narrowed to Int before formatDay receives it.
            sectionHeader(getStringRes(R.string.brief_best_day),
                BlockStore.formatDay((weekly.weekStart + data.bestIndex - BlockStore.dayIndex(0)).toInt(),
                    "EEE, d MMM"))
            (state as List<Map.Entry<String, Long>>).firstOrNull()?.let {
                divider()
                val title = getStringRes(R.string.brief_most_saved)
                val durationMs = it.value
                val packageName = it.key
                val ctx = context as Context
                // Falls back to the package name when the app's label can't be read.
                val packageManager = ctx.packageManager
                // The catch yields only the text after the last dot, so org.sample.reader shows as
                // reader.
                val appLabel = try {
                    packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
                } catch (e: Exception) {
                    packageName.substringAfterLast('.')
                }

                sectionHeader(title,
                    "${appLabel} · ${formatDuration(durationMs)}")
            }
        }
    }
}
