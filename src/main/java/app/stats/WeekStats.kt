package app.stats

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.report.ReportSelector
import app.prefs.UsageRow
import app.ringer.getAppLabel
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui.MotionPrefs
import app.ui2.AppIcon
import app.ui2.DelayedPulseAnimation
import app.ui2.BackHeader
import app.ui2.InfoCard
import app.ui2.Spacing
import app.ui2.pressable
import app.ui3.ButtonLambda
import app.ui3.DayStats
import app.ui3.ListGroupContent
import app.ui3.ProfileStatsContent
import app.ui3.SummaryRowContent
import app.theme.colors.accentColor
import app.ui3.OptionItem
import app.ui3.StatsChartCard
import com.elbetia.app.R
import widget.formatDuration

/**
 * The stats tab: the blocked apps' time per day as a chart (the last week, or all [week]'s days when
 * expanded; a bar selects its day), the chosen day's total, verdict and apps by time, and today's time left
 * under the blocked apps' daily limit ([limitMs]; the chart draws [goalMs], today's goal). [week] is StatsLoader's days, oldest first, today last; [exempt] apps are
 * never listed.
 */
@Composable
fun WeekStats(week: List<DayStats>, blocked: Set<String>, exempt: Set<String>, limitMs: Long, goalMs: Long, onBack: () -> Unit, onMenu: () -> Unit) {
    val colors = LocalAppColors.current
    val periods = remember(week) { week.map { OptionItem(-it.offset, it.label, BlockStore.dayString(it.offset)) } }
    val rows = remember(week, blocked, exempt) {
        week.associate { day ->
            BlockStore.dayString(day.offset) to day.apps.filterKeys { it in blocked && it !in exempt }.map { UsageRow(it.key, it.value) }
        }
    }
    val expanded = remember { N.h0_2(mutableStateOf<Any?>(false)) }
    val selection = remember { N.e0_2.of(mutableIntStateOf(0)) }
    val reduceMotion = MotionPrefs.reduceMotion(currentComposer)
    // The bars grow in (DelayedPulseAnimation, at once: step 0), or stand grown when animations are off.
    val growth = remember { Animatable(if (reduceMotion) 1f else 0f) }
    LaunchedEffect(growth) { DelayedPulseAnimation(!reduceMotion, 0, growth).invoke(this) }
    val selected = periods.firstOrNull { it.id == selection.intValue }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Spacing.screenPadding()),
        verticalArrangement = Arrangement.spacedBy(Spacing.gap()),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f)) {
                BackHeader(stringResource(R.string.stats_title), Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.stats_back), onBack, true)
            }
            IconButton(onMenu) { Icon(Icons.Filled.Menu, stringResource(R.string.stats_menu), tint = colors.textPrimary) }
        }
        // The last week's report (the weekly notice's summary), until hidden.
        val report = remember { mutableStateOf(true) }
        val days = week.takeLast(7)
        ReportSelector.showReport(report.value,
            days.map { d -> if (d.hasData) app.prefs.DayDetail(d.apps.filterKeys { it in blocked }.values.sum(), d.limitMs, d.status, d.apps.filterKeys { it !in exempt }) else null },
            days.map { BlockStore.formatDay(it.offset, "EEE, d MMM") }, 7, { report.value = false }, currentComposer, 0)
        InfoCard(Modifier.fillMaxWidth()) {
            StatsChartCard(true, goalMs, periods, rows, colors, expanded, selection, r.m_2(growth.asState()), selected)
                .invoke(w.w_2(this), N.p_2.of(currentComposer), 0)
            val toggle = if (expanded.value == true) R.string.stats_show_week else R.string.stats_show_month
            Text(stringResource(toggle), Modifier.pressable { expanded.value = expanded.value != true }.padding(vertical = 4.dp),
                color = colors.textSecondary, fontSize = 13.sp)
        }
        week.firstOrNull { -it.offset == selection.intValue }?.let { DayDetail(it, exempt, blocked) }
        // Over the whole month shown, each app's total and its average per day (ListGroupContent's list).
        if (expanded.value == true && week.isNotEmpty()) {
            val totals = week.flatMap { it.apps.entries }.filter { it.key !in exempt }.groupBy({ it.key }, { it.value })
                .mapValues { it.value.sum() }.entries.sortedByDescending { it.value }
            InfoCard(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.stats_apps_over_days, week.size), color = colors.textSecondary, fontSize = 13.sp)
                ListGroupContent(totals, week.size, 1, LocalContext.current).run { invoke() }
            }
        }
        // The schedules at a glance (ProfileStatsContent): the gym's window or the latest one's end, the longest one's start,
        // its window and days, today's focus sessions and the days the plan was passed. Its rows open nothing.
        val schedules = BlockStore.getSchedules()
        InfoCard(Modifier.fillMaxWidth()) {
            ProfileStatsContent(schedules, stringResource(R.string.stats_not_yet), {}, schedules.maxByOrNull { it.endMin },
                schedules.maxByOrNull { Math.floorMod(it.endMin - it.startMin, 1440) }, BlockStore.getFsCount(),
                week.count { it.status == "pass" }).invoke(this)
        }
        if (BlockStore.isLimitEnabled() && limitMs > 0L) {
            val used = week.lastOrNull()?.apps?.filterKeys { it in blocked }?.values?.sum() ?: 0L
            // Today's time left under the limit, on a stat tile (ButtonLambda restarts HabitUtils.showStatTile).
            ButtonLambda(stringResource(R.string.stats_left_today, formatDuration(maxOf(0L, limitMs - used)), formatDuration(limitMs)),
                stringResource(R.string.stats_limit_tile), "limit", true, false, null, 0, 0).invoke(N.p_2.of(currentComposer), 0)
        }
    }
}

/** One day: its date, the blocked apps' total and the plan's verdict, then every app it used, most used first. */
@Composable
private fun DayDetail(day: DayStats, exempt: Set<String>, blocked: Set<String>) {
    val colors = LocalAppColors.current
    val ctx = LocalContext.current
    InfoCard(Modifier.fillMaxWidth()) {
        // The date header's mark (ActionDispatcher 4, as the home's).
        app.settings.Dispatched(4)
        val verdict = when (day.status) {
            "pass" -> R.string.stats_day_pass
            "fail" -> R.string.stats_day_fail
            "unverified" -> R.string.stats_day_unverified
            else -> null
        }
        // The day's head is SummaryRowContent: its date, the blocked apps' total, the plan's verdict; today in the accent.
        // No count of opens is kept per day, so its count row stays off.
        SummaryRowContent(BlockStore.formatDay(day.offset, "EEEE, d MMM"), day.offset == 0, colors.accentColor, colors, false,
            formatDuration(day.apps.filterKeys { it in blocked }.values.sum()), verdict?.let { stringResource(it) } ?: "", null).invoke(this)
        if (!day.hasData) Text(stringResource(R.string.stats_day_empty), color = colors.textSecondary, fontSize = 13.sp)
        day.apps.filterKeys { it !in exempt }.entries.sortedByDescending { it.value }.forEach { (pkg, ms) ->
            val label = getAppLabel(ctx, pkg)
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppIcon(pkg, label, 28.dp)
                Spacer(Modifier.width(12.dp))
                Text(label, Modifier.weight(1f), color = colors.textPrimary, fontSize = 14.sp)
                Text(formatDuration(ms), color = colors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}
