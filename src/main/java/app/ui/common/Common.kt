package app.ui.common

import android.content.Intent
import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import app.ring.AccessibilityWizard
import app.ui3.TaskItemContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.AlphaLayerUpdater
import app.ui2.AppDialog
import app.ui2.ClockDial
import app.ui2.FillAnimationJob
import app.ui2.PageFooter
import app.ui2.PrimaryButton
import app.ui2.Section
import app.ui2.glassBackground
import app.ui2.isReducedMotion
import com.elbetia.app.R
import java.util.Locale

/** The chevron at the end of a row that opens something. */
@Composable
fun RowChevron() =
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(20.dp), tint = LocalAppColors.current.textSecondary)

/** A card's fill and hairline border, clipped to shape. */
@Composable
fun Modifier.cardSurface(shape: Shape): Modifier = clip(shape).glassBackground(shape)

/** Content on a card, spaced as the home screen's cards are. */
@Composable
fun AppCard(content: @Composable ColumnScope.() -> Unit) = Section(content)

/** Fades in once, when first shown (at once when animations are off). */
@Composable
fun Modifier.appear(): Modifier {
    val reduced = isReducedMotion()
    val alpha = remember { Animatable(if (reduced) 1f else 0f) }
    LaunchedEffect(Unit) { FillAnimationJob(alpha).invoke(this) }
    @Suppress("UNCHECKED_CAST")
    return graphicsLayer(AlphaLayerUpdater(alpha, 1f, 0) as GraphicsLayerScope.() -> Unit)
}

/** 0 to 1 while shown is true (and back to 0 when it turns false), animated. */
@Composable
fun rememberReveal(shown: Boolean): Animatable<Float, AnimationVector1D> {
    val reveal = remember { Animatable(0f) }
    LaunchedEffect(shown) { reveal.animateTo(if (shown) 1f else 0f, tween(600)) }
    return reveal
}

/** Room for the navigation bar under the last card of a page. */
@Composable
fun BottomInsetSpacer() = PageFooter()

/** A minute of the day (or a count of minutes) picked on the dial, shown as hh:mm. */
@Composable
fun MinuteWheel(value: Int, onChange: (Int) -> Unit) = ClockDial(
    value, onChange, String.format(Locale.ROOT, "%02d:%02d", value / 60, value % 60), Modifier.fillMaxWidth(), 1435,
    T5.h_2(0, 1435, 5), null, null, null,
)

/** A dialog around a picker: title, the picker, cancel and confirm. */
@Composable
fun PickerDialog(title: String, confirmText: String, onDismiss: () -> Unit, onConfirm: () -> Unit, content: @Composable () -> Unit) =
    AppDialog(onDismiss, title, onConfirm, confirmText, onDismiss = onDismiss) { content() }

/** What the app can't do yet without usage access or the accessibility service, and the way to grant it. */
@Composable
fun PermissionBanner(hasUsageAccess: Boolean, hasServiceAccess: Boolean) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    AppCard {
        Text(stringResource(R.string.perm_banner_title), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // A step an access (TaskItemContent): Done once granted, else its Set up slot opening that access's settings.
        val granted = arrayListOf(hasUsageAccess, hasServiceAccess)
        val settings = listOf(Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_ACCESSIBILITY_SETTINGS)
            .map { action -> { context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
        // The service's settings open after its wizard (why, then the steps).
        val wizard = remember { mutableStateOf(false) }
        val open = listOf(settings[0], { wizard.value = true })
        if (wizard.value) AccessibilityWizard({ wizard.value = false }, { wizard.value = false; settings[1]() })
        listOf(R.string.perm_banner_usage, R.string.perm_banner_service).forEachIndexed { i, hint ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(hint), Modifier.weight(1f), color = colors.textSecondary, fontSize = 14.sp)
                TaskItemContent(granted, i, hint, open, colors)()
            }
        }
    }
}
