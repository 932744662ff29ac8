/*
 * Renders the prayer-block status as a column: a title chosen by the enabled flag, a large
 * one-line value, a subtitle row with a mosque icon, and an extra line on enabled free days. The
 * text size depends on the width of the surrounding BoxWithConstraints. The value and the subtitle
 * depend on the scheduled and enabled flags of prayerStatus, together with remainingMs and count.
 * BlockStore.isOwnerFree is read directly during composition.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.reels.util.getFormattedStringRes
import app.reels.util.getStringRes
import widget.formatDuration
import app.theme.colors.AppColors
import app.theme.colors.AppTextStyles
import app.theme.colors.progressTrack
import com.elbetia.app.R

/**
 * Today's prayer-block status: the on/off title, the remaining or used time ("—" when
 * nothing is scheduled), and a subtitle row that is hidden when it has nothing to say.
 */
class PrayerStatusContent(
    val prayerStatus: PrayerStatus,
    val textColor: Color,
    val remainingMs: Long,
    val palette: AppColors,
    val disabledColor: Color,
    val count: Int?,
) {
    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        // Below 172 dp of available width the value drops from 34 sp to 28 sp, and its lineHeight
        // is set to the same size.
        val narrow = scope.maxWidth < 172.dp
        val valueSize = if (narrow) 28.sp else 34.sp

        val p = prayerStatus
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                getStringRes(if (p.enabled) R.string.prayer_enabled_title else R.string.prayer_disabled_title),
                color = textColor,
                fontSize = 13.sp,
            )
            // Unscheduled shows a dash. Enabled shows remainingMs as a duration. Disabled shows
            // usedMs.
            val value = if (!p.scheduled) "—" else if (p.enabled) formatDuration(remainingMs) else formatDuration(p.usedMs)
            // The track colour is used only when enabled, scheduled and remainingMs is 0. Every
            // other case uses disabledColor.
            Text(
                value,
                color = if (p.enabled && p.scheduled && remainingMs == 0L) palette.progressTrack else disabledColor,
                fontSize = valueSize,
                lineHeight = valueSize,
                maxLines = 1,
                style = AppTextStyles.numbers,
            )
            // The scheduled check comes before the enabled one, so a block that is enabled but not
            // scheduled still reads as not scheduled.
            val sub = when {
                !p.scheduled -> getStringRes(R.string.prayer_not_scheduled)
                p.enabled -> ""
                else -> getStringRes(R.string.prayer_disabled_sub)
            }
            // The count part needs both a non-null count and a schedule; a count of 0 still shows.
            val countText = if (count != null && p.scheduled) {
                getFormattedStringRes(R.string.prayer_count_sub, count)
            } else {
                ""
            }
            // Empty parts are dropped before joining. Disabled with count 2 gives both texts
            // joined by " · ". Enabled with count 2 gives the count text alone. Enabled with a
            // null count gives an empty subtitle.
            val subtitle = listOf(sub, countText).filter { it.isNotEmpty() }.joinToString(" · ")
            // An empty subtitle keeps its row's height but is neither drawn nor announced.
            val hiddenSemantics = if (subtitle.isEmpty()) {
                Modifier.graphicsLayer { alpha = 0f }.clearAndSetSemantics { }
            } else {
                Modifier
            }
            Row(
                Modifier.padding(top = 2.dp).then(hiddenSemantics),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no description, so the row's accessible text comes only from the
                // subtitle.
                Icon(
                    painter = painterResource(R.drawable.ic_mosque_24),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = textColor,
                )
                // A single space stands in for an empty subtitle, so the Text keeps one line of
                // height behind the invisible row.
                Text(
                    text = if (subtitle.isEmpty()) " " else subtitle,
                    color = textColor,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                )
            }
            // The free-day notice depends only on the enabled flag, not on whether anything is
            // scheduled.
            if (p.enabled && BlockStore.isOwnerFree) {
                val text = getStringRes(R.string.prayer_free_day)
                Text(
                    text,
                    color = palette.progressTrack,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
            }
        }
    }
}
