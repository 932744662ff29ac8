package app.block

import android.content.Intent
import android.text.format.DateFormat
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.limit.AlphaAnimation
import app.limit.BlockedAppsUsageFetch
import app.limit.ItemContent
import app.limit.ReelItemContent
import app.limit.ResumedTicker
import app.limit.StartedRefreshJob
import app.limit.TimeoutWaitCoroutine
import app.limit.TimerResetOnDispose
import app.overlay.overlayHost
import app.parcel.DismissTarget
import app.limit.TimerPollCoroutine
import app.prefs.BlockStore
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import com.elbetia.app.MainActivity
import com.elbetia.app.R
import java.util.Date

/**
 * The block screen over a blocked app: the status card ([ReelItemContent]: why, by [reason] (schedule, timer, limit,
 * reels or break), which app, until when, the nudge [line] as its headline and the day's figures), how often blocked
 * apps were checked today ([shownCount]) and the way home. When the block is over (the schedule, the reels break or
 * the focus session ends; a limit's day turns) it finishes itself.
 */
@Composable
fun blockScreen(
    line: String, appLabel: String, reason: String, shownCount: Int, pkg: String, presetName: String,
    untilMs: Long, sleep: Boolean, onGoHome: () -> Any?, onFinish: () -> Any?,
) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // The icon springs in as the screen shows.
    val iconScale = remember { Animatable(1f) }
    LaunchedEffect(pkg) { AlphaAnimation(iconScale).play() }
    // The time until the block ends, polled each second (-1 until the first poll).
    val left = remember { mutableLongStateOf(-1L) }
    LaunchedEffect(reason, pkg, untilMs) {
        TimerPollCoroutine(reason == "schedule", pkg, reason == "break", untilMs, reason, context,
            reason == "limit" || reason == "reels", { onFinish() }, left)()
    }
    // Today's use of the blocked apps, read again each minute the screen is in front; with the limit shared out among
    // them, this app's use, its share and the others still under theirs.
    val owner = LocalLifecycleOwner.current
    val minutes = remember { mutableIntStateOf(0) }
    LaunchedEffect(owner) { ResumedTicker(owner, minutes).run() }
    val split = reason == "limit" && BlockStore.isPlanActivated() && BlockStore.isPlanSplitActive()
    val share = remember { N.h0_2(mutableStateOf<Any?>(0L)) }
    val others = remember { N.h0_2(mutableStateOf<Any?>(emptyList<String>())) }
    @Suppress("UNCHECKED_CAST")
    val usage = produceState<Any?>(null, pkg, split, minutes.intValue,
        BlockedAppsUsageFetch(context, split, pkg, share, others, null) as suspend ProduceStateScope<Any?>.() -> Unit)
    // A focus session's length is its budget.
    val budget = remember(reason) { N.f0_2.of(mutableLongStateOf(if (reason == "timer") BlockStore.getFocusDurationMs() else 0L)) }
    val card = ReelItemContent(
        reason, split, colors.subText, r.d_2(iconScale), pkg, appLabel, colors.accent, reason == "break",
        reason == "schedule", presetName, untilMs, false, false, budget, line,
        N.h0_2(mutableStateOf(left.longValue.takeIf { it >= 0L })), N.h0_2(mutableStateOf(usage.value ?: 0L)), others,
    )
    // Under the card: the app's stats, and for a focus session that is not strict a way out: a minute's wait (started by
    // a tap, reset when the screen leaves the front) that ends the session and the block.
    val openStats = {
        runCatching { context.startActivity(Intent(context, MainActivity::class.java).putExtra("open_stats", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)) }
        onFinish()
        Unit
    }
    val mode = remember { mutableStateOf(DismissTarget.OVERLAY) }
    if (mode.value == DismissTarget.USAGE) LaunchedEffect(Unit) { openStats() }
    val focusLeft = remember { mutableLongStateOf(0L) }
    LaunchedEffect(owner) { StartedRefreshJob(owner, focusLeft, context).run() }
    val waitFrom = remember { N.f0_2.of(mutableLongStateOf(0L)) }
    val waitLeft = remember { mutableLongStateOf(0L) }
    LaunchedEffect(waitFrom.longValue) { TimeoutWaitCoroutine({ onFinish() }, waitFrom, waitLeft)() }
    LifecycleResumeEffect(Unit) { TimerResetOnDispose(this, waitFrom) }
    val usageCard = ItemContent(
        Color(colors.chip.toULong()), openStats, if (BlockStore.isSessionStrict()) "" else reason, true, colors.accentColor,
        colors.textPrimary, colors.textSecondary, focusLeft, waitFrom, waitLeft, mode,
    )
    Column(
        Modifier.overlayHost().fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally,
    ) {
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp)) { card.a(w.w_2(this), N.p_2.of(currentComposer), 0) }
        Column(Modifier.fillMaxWidth()) { with(usageCard) { renderContent() } }
        if (shownCount > 0) Text(pluralStringResource(R.plurals.block_checks, shownCount, shownCount), style = MaterialTheme.typography.bodySmall)
        Button(onClick = { onGoHome() }) { Text(stringResource(R.string.block_go_home)) }
    }
}

/** A schedule's card: its [title], its window from [start] to [end] (epoch ms) and, while [active], that it is on. */
@Composable
fun promptScreen(title: String, pkg: String, start: Long, end: Long, active: Boolean) {
    val format = DateFormat.getTimeFormat(LocalContext.current)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.prompt_window, format.format(Date(start)), format.format(Date(end))))
        if (active) Text(stringResource(R.string.prompt_active), color = MaterialTheme.colorScheme.primary)
    }
}
