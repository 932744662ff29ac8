package app.block

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prefs.BlockStore
import app.prefs.DurationText
import com.elbetia.app.R
import kotlinx.coroutines.delay
import java.util.Date

/**
 * The block screen over a blocked app: why ([reason]: schedule, timer, limit, reels or break), which app, until when,
 * the nudge [line], how often blocked apps were checked today ([shownCount]) and the way home. When [untilMs] passes
 * (the schedule or the reels break is over) it finishes itself.
 */
@Composable
fun blockScreen(
    line: String, appLabel: String, reason: String, shownCount: Int, pkg: String, presetName: String,
    untilMs: Long, sleep: Boolean, onGoHome: () -> Any?, onFinish: () -> Any?,
) {
    // The guarded clock, as the services that set untilMs read it.
    var now by remember { mutableLongStateOf(BlockStore.nowMillis()) }
    LaunchedEffect(untilMs) {
        if (untilMs <= 0L) return@LaunchedEffect
        while (BlockStore.nowMillis().also { now = it } < untilMs) delay(1000L)
        onFinish()
    }
    val title = when (reason) {
        "schedule" -> if (sleep) stringResource(R.string.block_title_sleep) else stringResource(R.string.block_title_schedule, presetName)
        "timer" -> stringResource(R.string.block_title_timer)
        "limit" -> stringResource(R.string.block_title_limit)
        "reels" -> stringResource(R.string.block_title_reels)
        else -> stringResource(R.string.block_title_break)
    }
    val until = when {
        untilMs <= 0L -> null
        // DurationText takes seconds.
        reason == "break" -> stringResource(R.string.block_break_left, DurationText.format(((untilMs - now) / 1000).coerceAtLeast(0).toInt()))
        else -> stringResource(R.string.block_until, DateFormat.getTimeFormat(LocalContext.current).format(Date(untilMs)))
    }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
        Text(stringResource(R.string.block_app, appLabel), style = MaterialTheme.typography.titleMedium)
        if (until != null) Text(until)
        if (line.isNotEmpty()) Text(line, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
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
