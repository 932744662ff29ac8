package app.theme.colors

import androidx.compose.ui.graphics.Color

// The palette's fields under the names (and as the Color) that Kotlin screens read them; each is one of
// AppColors' own fields (import app.theme.colors.*). SegmentBarContent reads segment, subText, dark, bg and text.

private fun col(value: Long) = Color(value.toULong())

val AppColors.isDark get() = dark
val AppColors.background get() = col(bg)
val AppColors.textPrimary get() = col(text)
val AppColors.primaryText get() = col(text)
val AppColors.textSecondary get() = col(subText)
val AppColors.secondaryText get() = col(subText)
val AppColors.mutedText get() = col(subText)
val AppColors.textMuted get() = col(subText2)
val AppColors.textTertiary get() = col(subText2)
val AppColors.surface get() = col(sheet)
val AppColors.surfaceVariant get() = col(chip)
val AppColors.chipBackground get() = col(chip)
val AppColors.slotBackground get() = col(chip)
val AppColors.slotTextDark get() = col(text)
val AppColors.slotTextLight get() = col(text)
val AppColors.progressTrack get() = col(track)
val AppColors.outline get() = col(borderTop)
val AppColors.cardBorder get() = col(borderTop)
val AppColors.cardBackground get() = col(glass)
val AppColors.primary get() = col(accent)
val AppColors.accentText get() = col(onAccent)
val AppColors.iconTint get() = col(accent)
val AppColors.highlightText get() = col(accent)
val AppColors.buttonContainer get() = col(accent)
val AppColors.buttonBackground get() = col(accent)
val AppColors.onPrimary get() = col(onAccent)
val AppColors.buttonContent get() = col(onAccent)
val AppColors.onButton get() = col(onAccent)
val AppColors.selectedBackground get() = col(accentSoft)
val AppColors.highlightBackground get() = col(accentSoft)
val AppColors.error get() = col(danger)
val AppColors.accentColor get() = col(accent)
// Read as packed longs by the composer-passing screens (OptionsColumnContent, StatsVisibilityContent, PinnedPageContent2,
// SettingsContent2, ContentLambda2, StatsChartCard).
val AppColors.chartBar get() = accentSoft
val AppColors.textColor get() = text
val AppColors.mutedColor get() = subText2
val AppColors.iconBackground get() = accentSoft
val AppColors.thumb get() = accent
val AppColors.thumbBorder get() = bg
val AppColors.trackActive get() = accent
val AppColors.trackInactive get() = track
