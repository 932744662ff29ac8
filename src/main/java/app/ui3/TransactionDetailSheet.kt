package app.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elbetia.app.R
import app.components.HeaderIcon
import app.ui2.Spacing.ListRowMinHeight
import app.ui2.SecondaryButton
import app.ui2.pressable
import app.components.dialogModifier
import app.ui2.Spacing.listRowEndPadding
import app.ui2.Spacing.listRowStartPadding
import app.dialogs.DialogActions
import app.icons.checkIcon
import app.prefs.Task2
import app.prefs.UsageTracker
import app.prefs.formatMinutes
import app.limit.MultiLambda
import app.theme.colors.AppColors
import app.ui2.ComposableContent
import app.theme.colors.iconTint
import app.theme.colors.mutedText
import app.theme.colors.surface
import app.theme.colors.surfaceVariant
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Draws one task as a list row with a tappable text column that takes the remaining width and a
 * fixed-size check box at the end. The isDone flag sets the styling and the subtitle. The fmt
 * formatter is used only for the completion time. The editingId state is shared with the click
 * handler and is never read here.
 */
class TransactionDetailSheet(
    private val editingId: MutableState<Any?>,
    private val task: Task2,
    private val isDone: Boolean,
    private val colors: AppColors,
    private val fmt: DateTimeFormatter,
) : ComposableContent {
    @Composable
    override operator fun invoke() {
        Row(
            Modifier.fillMaxWidth().heightIn(min = ListRowMinHeight)
                .padding(start = listRowStartPadding(), end = listRowEndPadding()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click handler is remembered with editingId and task as keys, so the same
            // instance is kept across recompositions until either key changes. The pressable area
            // covers the text column only, not the check box.
            Column(
                Modifier.weight(1f)
                    .pressable(onClick = remember(editingId, task) { ListUpdateAction(2, task, editingId) })
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A done task is drawn in the secondary color with a strike-through. The name is
                // cut to one line with an ellipsis, so long names never push the check box out of
                // the row.
                val headColor = if (isDone) colors.textSecondary else colors.textPrimary
                Text(task.name, color = headColor, fontSize = 15.sp, fontWeight = FontWeight.Medium,
                    textDecoration = if (isDone) TextDecoration.LineThrough else null,
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
                // Only one subtitle is shown, picked in this order: done, then everyday, then
                // reminder. A task that is both done and everyday shows its completion time, not
                // its schedule.
                if (isDone) {
                    // The doneAt value is read as epoch milliseconds and converted in the device's
                    // current default zone before formatting. The same stored value can therefore
                    // display differently after a time zone change.
                    val meta = stringResource(R.string.app_use_metaA,
                        Instant.ofEpochMilli(task.doneAt).atZone(ZoneId.systemDefault()).format(fmt))
                    Text(meta, color = colors.textSecondary, fontSize = 12.sp)
                } else if (task.everyday) {
                    val every = stringResource(R.string.app_use_metaB1, UsageTracker.formatMinutes(task.everyMin))
                    // A negative winFrom means there is no window. In that case only the interval
                    // text is shown, whatever winTo holds.
                    val wi = task.winFrom; val wt = task.winTo
                    // 1439 is the last minute of the day: the window runs until midnight
                    val w = when {
                        // The end-of-day case is tested before the general one, so it always wins.
                        // For example, winFrom 480 with winTo 1439 takes the open-ended string
                        // with only the start time. With winTo 1200, it falls through to the
                        // two-time string instead.
                        wi >= 0 && wt == 1439 -> stringResource(R.string.app_use_metaB2W2, every, formatMinutes(wi))
                        wi >= 0 && wt >= 0 -> stringResource(R.string.app_use_metaB2W1, every, formatMinutes(wi), formatMinutes(wt))
                        else -> every
                    }
                    Text(w, color = colors.textSecondary, fontSize = 12.sp)
                } else {
                    val rem = task.remindMin
                    // A negative remindMin hides the subtitle entirely, while zero still shows it.
                    // The hasEveryMin flag only picks which wording wraps the formatted minutes.
                    if (rem >= 0) {
                        val s = stringResource(if (task.hasEveryMin) R.string.app_use_metaC2Chunk else R.string.app_use_metaC2SameDay,
                            formatMinutes(rem))
                        Text(s, color = colors.textSecondary, fontSize = 12.sp)
                    }
                }
            }
            // The description is resolved here because stringResource is composable and cannot be
            // called inside the non-composable semantics lambda below.
            val desc = stringResource(if (isDone) R.string.app_use_nameA else R.string.app_use_nameB, task.name)
            // The 48dp box gives the toggle a full touch target, while the visible square inside
            // it is only 24dp.
            Box(
                Modifier.size(48.dp)
                    .toggleable(value = isDone, enabled = true, role = Role.Checkbox,
                        onValueChange = remember(task) { MultiLambda(task, 5) }::invoke)
                    .semantics { contentDescription = desc },
                contentAlignment = Alignment.Center,
            ) {
                val shape = RoundedCornerShape(8.dp)
                // The square is clipped before the background is painted so the fill follows the
                // 8dp corners. When unchecked, the border is the primary text color at 28% alpha.
                Box(
                    Modifier.size(24.dp).clip(shape)
                        .background(if (isDone) colors.accentColor else colors.surfaceVariant)
                        .border(1.5.dp, if (isDone) Color(0xFF101114) else colors.textPrimary.copy(alpha = 0.28f), shape),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isDone) {
                        // The icon's description is null because the outer box's semantics already
                        // describe the control.
                        Icon(checkIcon(), null, Modifier.size(14.dp), tint = Color(0xFF101114))
                    }
                }
            }
        }
    }
}

/**
 * Builds a scrolling dialog body with an icon, a title, explanatory texts and action buttons. The
 * isSchedule flag picks the icon and the first two texts. An extra note and an extra button appear
 * only when UsageTracker.isSideloaded reports true.
 */
class PermissionDialogContent(
    private val colors: AppColors,
    private val isSchedule: Boolean,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val setup: PermissionKind,
) : ComposableContent {
    @Composable
    override operator fun invoke() {
        // Clipping comes before the background so the surface takes the 28dp rounded shape. The
        // padding is applied after verticalScroll, so it scrolls together with the content.
        Column(
            dialogModifier().clip(RoundedCornerShape(28.dp)).background(colors.surface)
                .verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderIcon(if (isSchedule) Icons.Filled.DateRange else Icons.Filled.Lock, colors.iconTint, 64.dp)
            Spacer(Modifier.height(16.dp))
            Text(stringResource(if (isSchedule) 2131755512 else 2131755504), color = colors.textPrimary, fontSize = 20.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(if (isSchedule) 2131755514 else 2131755506), color = colors.textSecondary, fontSize = 14.sp,
                textAlign = TextAlign.Center, lineHeight = 20.sp)
            Spacer(Modifier.height(12.dp))
            // The inner string is resolved first and passed as the format argument of the outer
            // one.
            Text(stringResource(2131755499, stringResource(2131755074)), color = colors.textPrimary, fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            Spacer(Modifier.height(10.dp))
            Text(stringResource(2131755509), color = colors.mutedText, fontSize = 13.sp, textAlign = TextAlign.Center)
            // The remember call has no keys, so the sideload check runs once when the dialog
            // enters composition and is not redone on recomposition. The same result controls both
            // the note and the extra button below.
            val needsExtra = remember { UsageTracker.isSideloaded(context) }
            if (needsExtra) {
                Spacer(Modifier.height(12.dp))
                Text(stringResource(2131755510), color = colors.textSecondary, fontSize = 13.sp,
                    textAlign = TextAlign.Center, lineHeight = 18.sp)
            }
            Spacer(Modifier.height(20.dp))
            if (needsExtra) {
                SecondaryButton(
                    text = stringResource(2131755503),
                    onClick = remember(onDismiss, context) { ExtraSettingsAction(onDismiss, context) },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(12.dp))
            }
            // The arguments are passed by position: a label with the remembered handler, then
            // onDismiss, a second label, and the two accent colors. The handler is rebuilt
            // whenever onDismiss, context or setup changes.
            DialogActions(
                stringResource(2131755502),
                remember(onDismiss, context, setup) { ActionHandler(onDismiss, context, setup, 9) },
                onDismiss,
                stringResource(2131755436),
                colors.onAccent,
                colors.accent,
            )
        }
    }
}
