/*
 * Builds a column of five `SettingsHeader` rows with a 60dp divider between each pair. The first
 * row is either a gym row or a profession row, chosen by the `profile_gym` preference. The
 * favorite, busiest, sessions and goals rows follow in a fixed order. Each row shows
 * `fallbackText` when its data is missing: a null schedule or a count that is not positive. Every
 * row click goes to `onRowClick` through an `Action` remembered per row.
 */
package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elbetia.app.R
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.describeDays
import app.prefs.formatMinutes
import app.ui2.SettingsHeader
import app.ui2.divider
import java.util.Locale

class ProfileStatsContent(
    val items: List<Schedule>,
    val fallbackText: String,
    val onRowClick: (Int) -> Unit,
    val latestEntry: Schedule?,
    val bestEntry: Schedule?,
    val sessionCount: Int,
    val goalCount: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val prefs = BlockStore.prefs
        // A missing preference counts as true, so the gym row shows unless it has been stored as
        // false.
        val profileGym = prefs.getBoolean("profile_gym", true)
        if (profileGym) {
            val gymName = stringResource(R.string.year_in_review_gym)
            val gymCandidates = ArrayList<Schedule>()
            // Each schedule's name is trimmed and checked against the localized gym string with
            // `W5.l_2.U`; every schedule that passes is a candidate.
            for (element in items) {
                if (W5.l_2.U(element.name.trim(), gymName)) {
                    gymCandidates.add(element)
                }
            }
            // Prefer an enabled gym schedule, otherwise fall back to any matching one
            val activeGym = gymCandidates.firstOrNull { it.enabled } ?: C5.m_2.A0(gymCandidates) as Schedule?
            val gymTitle = stringResource(R.string.year_in_review_most_weeks)
            // With no candidates, `gymTime` stays null and the row falls back to `fallbackText`.
            val gymTime = if (activeGym == null) {
                null
            } else {
                // This `remember` sits inside the branch, so the formatter exists only while a gym
                // schedule is found and is recreated if one appears again later.
                val dateFormatter = remember { Callback(7) }
                val startDate = dateFormatter(activeGym.startMin)
                val endDate = dateFormatter(activeGym.endMin)
                "$startDate\u2013$endDate"
            }
            val finalGymText = gymTime ?: fallbackText
            // Keyed on onRowClick, so a new callback rebuilds the action. Each row hands Action
            // its own number, 10 through 15.
            val clickAction = remember(onRowClick) { Action(onRowClick, 10) }
            SettingsHeader(R.drawable.ic_gym, gymTitle, finalGymText, clickAction)
        } else {
            val profTitle = stringResource(R.string.year_in_review_profession)
            val latest = latestEntry
            // The profession row shows `latestEntry`'s end time through `formatMinutes`, not its
            // start.
            val finalHeaderText = if (latest != null) formatMinutes(latest.endMin) else fallbackText
            val finalClickLast = remember(onRowClick) { Action(onRowClick, 11) }
            SettingsHeader(R.drawable.ic_work, profTitle, finalHeaderText, finalClickLast)
        }
        divider(60.dp)
        val bestTitle = stringResource(R.string.year_in_review_favorite_reason)
        val best = bestEntry
        // The favorite row formats `bestEntry`'s start time.
        val finalFavorite = if (best != null) formatMinutes(best.startMin) else fallbackText
        val finalClickFav = remember(onRowClick) { Action(onRowClick, 12) }
        SettingsHeader(R.drawable.ic_heart_filled, bestTitle, finalFavorite, finalClickFav)
        divider(60.dp)
        val busiestTitle = stringResource(R.string.year_in_review_busiest_month)
        val busiest = bestEntry
        // The text has the form "start–end · days", for example two formatted times joined by an
        // en dash, then a middle dot and the day description in the device's default locale.
        val formattedDate = if (busiest != null) {
            // This row uses its own `Callback(8)`, separate from the gym row's `Callback(7)`.
            val dateFormatterFmt = remember { Callback(8) }
            val startDateFmt = dateFormatterFmt(busiest.startMin)
            val endDateFmt = dateFormatterFmt(busiest.endMin)
            val daysDesc = describeDays(busiest.days, Locale.getDefault())
            "$startDateFmt\u2013$endDateFmt \u00b7 $daysDesc"
        } else {
            null
        }
        val busiestHeader = formattedDate ?: fallbackText
        val finalClickBusiest = remember(onRowClick) { Action(onRowClick, 13) }
        SettingsHeader(R.drawable.ic_calendar, busiestTitle, busiestHeader, finalClickBusiest)
        divider(60.dp)
        val sessionsLabel = stringResource(R.string.year_in_review_mindful_minutes)
        // Zero or a negative count shows `fallbackText`; a positive count is passed as the format
        // argument of the plural-free string.
        val sessionsSummary = if (sessionCount > 0) {
            stringResource(R.string.year_in_review_goal_count, sessionCount)
        } else {
            fallbackText
        }
        val finalClickSessions = remember(onRowClick) { Action(onRowClick, 14) }
        SettingsHeader(R.drawable.ic_timer3, sessionsLabel, sessionsSummary, finalClickSessions)
        divider(60.dp)
        val goalsLabel = stringResource(R.string.year_in_review_goal_label)
        // Same rule as the sessions row: only a positive `goalCount` reaches the formatted string.
        val goalsSummary = if (goalCount > 0) {
            stringResource(R.string.year_in_review_goal_suffix, goalCount)
        } else {
            fallbackText
        }
        val finalClickGoal = remember(onRowClick) { Action(onRowClick, 15) }
        SettingsHeader(R.drawable.ic_birthday_cake, goalsLabel, goalsSummary, finalClickGoal)
    }
}
