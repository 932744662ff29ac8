package app.theme.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.theme.presets.ThemePresets

private fun c(argb: Long) = Color(argb).value.toLong()

/** The light palette, in AppColors' field order. */
val DefaultAppColors = AppColors(
    false, c(0xFFF6F5F2), c(0x33A3E635), c(0x2238BDF8), c(0xFFFFFFFF), c(0x14000000), c(0x0A000000),
    c(0x1F000000), c(0xFF1F2937), c(0xFFFFFFFF), c(0xE6FFFFFF), c(0xFFFFFFFF), c(0xFF111827), c(0xFFFFFFFF),
    c(0xFF111827), c(0xFF6B7280), c(0xFF4F46E5), c(0xFFFFFFFF), c(0x1F4F46E5), c(0xFFF97316), c(0xFF16A34A),
    c(0xFFDC2626), c(0x1A000000), c(0xFFA3E635), c(0xFF0EA5E9), c(0xFFFFFFFF), c(0xFF9CA3AF), c(0xFFF0EFEA),
    c(0xFFFFFFFF), c(0xFFD1D5DB),
)

/** The dark palette. */
val DarkAppColors = AppColors(
    true, c(0xFF0B0F14), c(0x334F46E5), c(0x2238BDF8), c(0x14FFFFFF), c(0x1FFFFFFF), c(0x0FFFFFFF),
    c(0x26FFFFFF), c(0xFFE5E7EB), c(0xFF111827), c(0xCC0B0F14), c(0xFF161B22), c(0xFFF3F4F6), c(0xFF111827),
    c(0xFFF3F4F6), c(0xFF9CA3AF), c(0xFF818CF8), c(0xFF0B0F14), c(0x26818CF8), c(0xFFFB923C), c(0xFF4ADE80),
    c(0xFFF87171), c(0x66000000), c(0xFFBEF264), c(0xFF38BDF8), c(0xFF0B0F14), c(0xFF6B7280), c(0xFF1F2630),
    c(0xFFF3F4F6), c(0xFF374151),
)

/** The colours of the app, provided by the theme; outside it, the light palette. */
val LocalAppColors = staticCompositionLocalOf(ThemePresets.defaultPalette)

/** The theme's colour local in the forms the screens read it. */
object AppColorsKey {
    val current: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /** The local itself, for code that consumes it through the composer. */
    @JvmField val key = LocalAppColors

    /** Navigation-bar scrims (ARGB) for SystemBarStyle.auto: light and dark. */
    val lightScrim = Color(0xE6F6F5F2).toArgb()
    val darkScrim = Color(0xCC0B0F14).toArgb()

    /** content under the palette the theme_mode setting picks. */
    @JvmStatic
    fun ProvideColors(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        N.p_2.call(composer) { ProvideColors { content(currentComposer, 0) } }

    /** content under the app theme: Material colours and type from the palette, and the palette itself. */
    @JvmStatic
    fun appTheme(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        N.p_2.call(composer) { AppTheme { content(currentComposer, 0) } }
}

/** theme_mode: 0 follows the system, 1 light, 2 dark; re-read when the store changes (before it opens: the system). */
@Composable
private fun themeColors(): AppColors {
    BlockStore.changeSignal.intValue
    val mode = if (BlockStore.applicationContext == null) 0 else BlockStore.prefs.getInt("theme_mode", 0)
    val dark = if (mode == 0) isSystemInDarkTheme() else mode == 2
    return (if (dark) ThemePresets.alternatePalette else ThemePresets.defaultPalette).invoke() as AppColors
}

@Composable
fun ProvideColors(content: @Composable () -> Unit) {
    val colors = themeColors()
    CompositionLocalProvider(LocalAppColors provides colors, LocalContentColor provides colors.textPrimary, content = content)
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors = themeColors()
    val scheme = if (colors.dark) darkColorScheme(colors.accentColor, colors.onPrimary, background = colors.background,
        surface = colors.surface, onSurface = colors.textPrimary, error = colors.error)
    else lightColorScheme(colors.accentColor, colors.onPrimary, background = colors.background, surface = colors.surface,
        onSurface = colors.textPrimary, error = colors.error)
    MaterialTheme(scheme, typography = AppTypography) {
        CompositionLocalProvider(LocalAppColors provides colors, LocalContentColor provides colors.textPrimary, content = content)
    }
}

/** Digits of one width, so counts and clocks don't shift as they change. */
val NumericTextStyle = TextStyle(fontFeatureSettings = "tnum")
val NumberTextStyle = NumericTextStyle
val TimerTextStyle = NumericTextStyle.copy(fontWeight = FontWeight.Light)

/** The app's Material type scale. */
val AppTypography = Typography(labelSmall = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.2.sp))

object AppTextStyles {
    val numbers = NumericTextStyle
    val optionLabel = TextStyle(fontWeight = FontWeight.Medium, letterSpacing = 0.2.sp)
}
