// Stands for foundation's merged Background/Clickable class: a background(color, shape), c clickable with an interaction
// source, d clickable; role is F0.g_2, onClick any Function0.
package androidx.compose.foundation

import N.colorOf
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)

    @JvmStatic
    fun c(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
          role: F0.g_2?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(interactionSource, indication, enabled, null, role?.real) { onClick() }

    @JvmStatic
    fun d(modifier: Modifier, enabled: Boolean, label: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else label) { onClick() }
}
