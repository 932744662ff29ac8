/*
 * Builds the body of a column card that lists blocked apps, returned as a ColumnScope lambda so
 * the caller decides which Column hosts it. A header row shows a title with an optional last-used
 * day, an optional remaining-time summary and a clickable action label. Below it comes either a
 * single message, when the feature is off or there are no items, or one row per item. Each row
 * shows the app icon, its label, a block count and a usage figure. Rows for selected keys also get
 * a progress bar against limit. Usage for a row starts from the stored value in items, but
 * usageByKey replaces it for selected rows.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ringer.getAppLabel
import widget.formatDuration
import app.prefs.BlockStore
import app.prefs.Limits.remainingTime
import app.prefs.Limits.sumUsage
import app.prefs.Limits.sumCappedWholeMinutes
import app.ui2.AppIcon
import app.ui2.divider
import app.ui2.Spacing.ListRowMinHeight
import app.ui2.Spacing.listRowHorizontalPadding
import app.ui2.Spacing.listRowSpacing
import app.theme.colors.AppColors
import app.theme.colors.NumberTextStyle
import app.theme.colors.isDark
import app.theme.colors.progressTrack
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary

fun blockedListContent(
    isEnabled: Boolean,
    items: List<Pair<String, Long>>,
    theme: AppColors,
    onActionClick: () -> Unit,
    lastUsed: LastUsed?,
    showCounts: Boolean,
    compact: Boolean,
    totalTime: Long,
    usageByKey: Map<String, Long>,
    countProvider: (String) -> Int,
    context: Context,
    selectedKeys: Set<String>,
    limit: Long,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            val title = stringResource(2131755847)
            // With no lastUsed there is no suffix. Day offsets -1 and 0 map to fixed string
            // resources, and any other offset is formatted by BlockStore.formatDay with the given
            // pattern. The result is prefixed with " · " so it can be appended straight to the
            // title.
            val formattedLastUsed = if (lastUsed == null) {
                null
            } else {
                val dayLabel = when (val dayOffset = lastUsed.dayOffset) {
                    -1 -> stringResource(2131755946)
                    0 -> stringResource(2131755911)
                    else -> BlockStore.formatDay(dayOffset, "EEE, d MMM")
                }
                " · $dayLabel"
            }

            Text(
                text = title + (formattedLastUsed ?: ""),
                color = theme.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The summary only appears when counts are on and the layout is not compact. Both sums
            // read usageByKey for the keys in BlockStore's "blocked" app set, not for the keys in
            // items. The capped sum passes Long.MAX_VALUE as its cap argument.
            if (showCounts && !compact) {
                val used = sumUsage(usageByKey, BlockStore.getAppSet("blocked"))
                val cappedUsage = sumCappedWholeMinutes(usageByKey, BlockStore.getAppSet("blocked"), Long.MAX_VALUE)
                Text(
                    text = stringResource(
                        2131755836,
                        formatDuration(remainingTime(totalTime, used, cappedUsage)),
                        formatDuration(totalTime)
                    ),
                    color = theme.textSecondary,
                    fontSize = 13.sp
                )
            }
        }

        // The clip comes before clickable so the touch feedback follows the rounded corners. The
        // padding comes after it so the padded area also counts as part of the tap target.
        Text(
            text = stringResource(2131755835),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onActionClick)
                .padding(horizontal = 8.dp, vertical = 9.dp),
            color = theme.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    if (!isEnabled || items.isEmpty()) {
        // This divider separates the header from the message. When the list has rows instead, each
        // row draws its own divider.
        divider()
        // A disabled state takes precedence: if isEnabled is false, the disabled message is shown
        // even when items is empty.
        Text(
            text = stringResource(if (!isEnabled) 2131755430 else 2131755435),
            modifier = Modifier.padding(16.dp),
            color = theme.textSecondary,
            fontSize = 13.sp,
            lineHeight = 18.sp
        )
    }

    if (isEnabled) {
        // Rows are drawn only when enabled, so a disabled state with non-empty items shows the
        // message alone. Empty items produce no rows.
        for ((packageName, storedUsage) in items) {
            // The value is mutable because selected rows swap in the live value from usageByKey
            // further down.
            var usage = storedUsage
            // Every row is preceded by a divider, including the first, which sits directly under
            // the header row.
            divider(60.dp)
            val blockCount = countProvider(packageName)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ListRowMinHeight)
                    .padding(horizontal = listRowHorizontalPadding(), vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIcon(packageName, getAppLabel(context, packageName), 32.dp)
                Spacer(Modifier.width(12.dp))

                // Selection requires showCounts. With counts off, a key in selectedKeys is treated
                // as unselected: it gets no progress bar and shows its stored usage.
                val isSelected = showCounts && packageName in selectedKeys
                if (isSelected) {
                    // A selected key missing from usageByKey counts as 0, not as the stored value.
                    usage = usageByKey[packageName] ?: 0L
                }
                val usageFormatter = remember<(Long) -> String> { ::formatDuration }

                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = getAppLabel(context, packageName),
                            color = theme.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                        // A count of zero or less adds no suffix. Otherwise the plural resource
                        // receives blockCount both as the quantity and as the format argument.
                        val countSuffix = if (blockCount > 0) {
                            " · " + pluralStringResource(2131623941, blockCount, blockCount)
                        } else {
                            ""
                        }
                        // The weight lets this text take the remaining width and ellipsize, which
                        // keeps the usage figure at the row's end visible.
                        Text(
                            text = countSuffix,
                            modifier = Modifier.weight(1f),
                            color = theme.textSecondary,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(Modifier.width(8.dp))

                        // There are three cases. A selected row in compact mode shows "usage /
                        // limit", even when usage is 0. Any other row with positive usage shows
                        // that duration. Anything else shows a dash. A selected row that is not
                        // compact therefore falls through to the second or third case.
                        val usageText = if (isSelected && compact) {
                            "${usageFormatter(usage)} / ${usageFormatter(limit)}"
                        } else if (usage > 0L) {
                            formatDuration(usage)
                        } else {
                            "—"
                        }

                        Text(
                            text = usageText,
                            color = theme.textPrimary,
                            fontSize = 14.sp,
                            maxLines = 1,
                            style = NumberTextStyle
                        )
                    }

                    if (isSelected) {
                        // The used fraction is clamped to 0..1. For example, usage 30 with limit
                        // 60 gives 0.5, and usage above the limit gives 1. A limit of zero or less
                        // shows a full bar.
                        val progress = if (limit > 0L) {
                            (usage.toFloat() / limit).coerceIn(0f, 1f)
                        } else {
                            1f
                        }
                        Spacer(Modifier.height(listRowSpacing()))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(3.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(theme.progressTrack)
                        ) {
                            // Hue moves from green (120°) toward red as the limit is used up.
                            val hue = (1f - progress) * 120f
                            // The brightness value is higher on dark themes; saturation stays
                            // fixed at 0.75.
                            val value = if (theme.isDark) 0.9f else 0.78f
                            // The inner bar's width fraction equals progress. For example,
                            // progress 0.5 gives hue 60 (yellow) and progress 1 gives hue 0 (red).
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(progress)
                                    .fillMaxHeight()
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color.hsv(hue, 0.75f, value))
                            )
                        }
                    }
                }
            }
        }
    }
}
