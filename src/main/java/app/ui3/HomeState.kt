package app.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColorsKey
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui.common.AppCard
import com.elbetia.app.R
import widget.formatDuration

/**
 * What the home tab shows (PrefsStore is this state under another name): the user's name, today's limit and use
 * (usedMs as the limit counts it, extraMs exactly: Limits.remainingTime takes both), and whether usage access and
 * the accessibility service are granted.
 */
class BubbleView(
    val name: String,
    val hasLimit: Boolean,
    val limitMs: Long,
    val usedMs: Long,
    val extraMs: Long,
    val hasUsageAccess: Boolean,
    val hasServiceAccess: Boolean,
)

/** A time slot offered for a task: its label, start minute and duration in minutes (-1 = open). */
class SchedulePreset(val labelRes: Int, val startMin: Int, val durationMin: Int)

/** Set to open the task editor for a new task the next time the tasks section composes: DefaultFlagHolder's shared state. */
@Suppress("UNCHECKED_CAST")
val openNewTaskRequest get() = DefaultFlagHolder.falseState as MutableState<Boolean>

/** Today's time is used up: when it starts over. */
@Composable
fun CooldownCard(cooldownMs: Long) = AppCard {
    val colors = AppColorsKey.current
    Text(stringResource(R.string.home_cooldown_title), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    Text(stringResource(R.string.home_cooldown_left, formatDuration(cooldownMs)), color = colors.textSecondary, fontSize = 14.sp)
}
