/*
 * Renders one row of a lazy exercise list from the `AppInfo` at `index`, showing its icon, its
 * label and a checkbox that is checked when the app's `pkg` is in `selectedIds`. It takes the
 * `LazyItemScope` so it can apply item animations. Tapping the row and toggling the checkbox both
 * lead to `onItemClick`, through remembered wrappers. Any change to the selection has to come back
 * in as a new `selectedIds` set.
 */
package app.ui3

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppInfo
import app.theme.colors.LocalAppColors
import app.theme.colors.onPrimary
import app.theme.colors.primary
import app.theme.colors.textPrimary
import app.ui2.AppIcon
import app.ui2.glassBackground
import app.ui2.isReducedMotion
import app.ui2.pressable

class ExerciseItemContent(
    val exercises: List<AppInfo>,
    val selectedIds: Set<String>,
    val onItemClick: (AppInfo, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // `index` must be within `exercises`, otherwise the lookup throws
        // `IndexOutOfBoundsException`.
        val app = exercises[index]
        val appColors = LocalAppColors.current
        val packageKey = app.pkg
        // Selection is keyed by package name, so two entries that share a `pkg` would show the
        // same checked state.
        val isSelected = selectedIds.contains(packageKey)
        val reducedMotion = isReducedMotion()
        // Item animations are disabled when the system asks for reduced motion
        val fadeInSpec = if (reducedMotion) null else tween<Float>(140)
        val placementSpec = if (reducedMotion) null else tween<IntOffset>(180)
        val fadeOutSpec = if (reducedMotion) null else tween<Float>(100)
        // `animateItem` is a member of `LazyItemScope`, which is why the scope is passed in and
        // entered with `with`.
        val animateModifier = with(item) { Modifier.animateItem(fadeInSpec, placementSpec, fadeOutSpec) }
        val fullWidthModifier = animateModifier.fillMaxWidth()
        val clippedModifier = fullWidthModifier.clip(RoundedCornerShape(18.dp))
        // `isSelected` is part of the key, so the action is rebuilt whenever the selection flips
        // and never holds an outdated value.
        val onItemClickAction = remember(onItemClick, app, isSelected) {
            ToggleAction(onItemClick, app, isSelected)
        }
        val pressableModifier = clippedModifier.pressable(pressStyle = 1, onClick = onItemClickAction)
        val finalModifier = pressableModifier.glassBackground(RoundedCornerShape(18.dp))
        Row(
            finalModifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppIcon(app.pkg, app.label, 40.dp)
            Spacer(Modifier.width(12.dp))
            Text(
                app.label,
                Modifier.weight(1.0f),
                color = appColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = M0.k_2.e,
                maxLines = 1
            )
            // `Checkbox` passes the new checked value to its callback, so this wrapper needs no
            // `isSelected` key, unlike the row action.
            val onCheckedChange = remember(onItemClick, app) { CheckedChangeAction(onItemClick, app) }
            Checkbox(
                checked = isSelected,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = appColors.primary,
                    checkmarkColor = appColors.onPrimary
                )
            )
        }
    }
}
