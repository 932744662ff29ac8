package app.report

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.limit.DialogLambda
import app.limit.IndexHolder
import app.limit.NavState
import app.limit.ScreenLambda
import app.prefs.BlockStore
import app.prefs.DayDetail
import app.prefs.Summary
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.InfoCard
import app.ui2.SecondaryButton
import com.elbetia.app.R
import widget.formatDuration

object ReportSelector {
    // Weekly summary

    /**
     * The summary of [days] (index 0 the oldest; null = no record): time saved under the limit and
     * the days within it, over the days that had a limit; the day used least; the app used most.
     * Null when no day has a record.
     */
    fun summarize(days: List<DayDetail?>): Summary? {
        val known = days.indices.filter { days[it] != null }
        if (known.isEmpty()) return null
        val limited = days.filterNotNull().filter { it.limitMs > 0 }
        val perApp = HashMap<String, Long>()
        days.filterNotNull().forEach { d -> d.apps.forEach { (pkg, ms) -> perApp[pkg] = (perApp[pkg] ?: 0L) + ms } }
        return Summary(
            savedMs = limited.sumOf { maxOf(0L, it.limitMs - it.totalMs) },
            underDays = limited.count { it.totalMs <= it.limitMs },
            judgedDays = limited.size,
            bestIndex = known.minBy { days[it]!!.totalMs },
            topPkg = perApp.maxByOrNull { it.value }?.key,
            overMs = limited.sumOf { maxOf(0L, it.totalMs - it.limitMs) },
        )
    }

    /**
     * The week's report on the stats tab, shown while [visible] and the weekly summary is on: the summary (summarize) of the last [count] of [days] (the
     * days, oldest first; null for a day without a record) in the weekly notice's lines, its best day named by
     * [labels] (each day's label); [onHide] hides it. ScreenLambda kind 0 restarts it.
     */
    @JvmStatic
    fun showReport(visible: Boolean, days: List<DayDetail?>, labels: List<String>, count: Int, onHide: () -> Unit, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1680924911)
        // Read so the report follows the store (the weekly summary switched off hides it).
        BlockStore.changeSignal.intValue
        val shown = visible && BlockStore.isWeeklyOn()
        N.p_2.call(restart) { if (shown) Report(days.takeLast(count), labels.takeLast(count), onHide) }
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(ScreenLambda(visible, days, labels, count, onHide, changed) as (Composer, Int) -> Unit)
    }

    /** The weekly notice's lines for [r], the stats tab's report's too; [bestDay] names the best day. */
    fun summaryLines(context: Context, r: Summary, bestDay: String): List<String> {
        val lines = mutableListOf<String>()
        // Zero-valued lines are left out, while the best day is always included.
        if (r.savedMs > 0) lines += context.getString(R.string.weekly_saved, formatDuration(r.savedMs))
        if (r.judgedDays > 0) lines += context.getString(R.string.weekly_underdays, r.underDays, r.judgedDays)
        lines += context.getString(R.string.weekly_best, bestDay)
        r.topPkg?.let { pkg ->
            val pm = context.packageManager
            // A package that cannot be resolved falls back to its last dot segment, for
            // example "com.example.reader" gives "reader".
            val label = try { pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString() }
            catch (e: Exception) { pkg.substringAfterLast('.') }
            lines += context.getString(R.string.weekly_top, label)
        }
        return lines
    }

    @Composable
    private fun Report(days: List<DayDetail?>, labels: List<String>, onHide: () -> Unit) {
        val summary = summarize(days) ?: return
        val colors = LocalAppColors.current
        val context = LocalContext.current
        InfoCard(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.weekly_title), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            summaryLines(context, summary, labels[summary.bestIndex]).forEach { Text(it, color = colors.textSecondary, fontSize = 14.sp) }
            SecondaryButton(stringResource(R.string.report_hide), Modifier.fillMaxWidth(), onClick = onHide)
        }
    }

    // The main screen

    /**
     * The main screen, composed with the router's composer: opened on [startTab], and on that tab again each time a new
     * intent renews [navState] (selectIndex's holder).
     */
    fun mainScreen(startTab: Int, navState: NavState, composer: N.p_2, changed: Int) = N.p_2.call(composer) {
        val asked = remember(navState) { if (navState.seq > 0) IndexHolder(startTab) else null }
        selectIndex(startTab, asked, currentComposer, 0)
    }

    /** The main screen (MainScreen) opened on tab [startTab], then on [holder]'s when given; DialogLambda kind 0 restarts it. */
    @JvmStatic
    fun selectIndex(startTab: Int, holder: IndexHolder?, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1203517062)
        N.p_2.call(restart) { MainScreen(startTab, holder) }
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(DialogLambda(startTab, holder, changed) as (Composer, Int) -> Unit)
    }

    /** Opens tab [index] of the main screen; [flag] goes to the tab host's dialog state. */
    @JvmStatic
    fun applySelection(selected: N.e0_2, dialogState: N.a0_2<Any?>, index: Int, flag: Boolean) {
        dialogState.value = flag
        selected.f(index)
    }
}
