package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.background
import app.theme.colors.textPrimary
import app.theme.colors.textMuted
import androidx.compose.material.icons.filled.Lock
import app.ui.common.RowChevron

/** The shared widgets under the name Java and composer-passing screens call them by, with the composer passed in. */
object ComposeWidgetsKt {
    /** The UI scale that SpacingDimens scales spacing by; 1 unless a screen provides another. */
    @JvmField val LocalUiScale: ProvidableCompositionLocal<Float> = compositionLocalOf { 1f }

    @JvmField val roundedShape16 = RoundedCornerShape(16.dp)
    val roundedShape get() = roundedShape16

    @JvmStatic @Composable
    fun toggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Any?, enabled: Boolean = true) = app.ui2.toggleSwitch(checked, { onCheckedChange(it) }, enabled)

    @JvmStatic @Composable
    fun toggleRow(checked: Boolean, onCheckedChange: (Boolean) -> Any?) = app.ui2.toggleSwitch(checked, { onCheckedChange(it) })

    /** A label chip, filled with color when selected. */
    @JvmStatic @Composable
    fun bubble(title: String, selected: Boolean, enabled: Boolean, color: g0.x_2) {
        val colors = LocalAppColors.current
        val tint = Color(color.a.toULong())
        val shape = RoundedCornerShape(50)
        Box(Modifier.clip(shape).then(if (selected) Modifier.background(tint, shape) else Modifier.border(1.dp, tint, shape))
            .padding(horizontal = 12.dp, vertical = 6.dp)) {
            Text(title, color = if (selected) Color(colors.onAccent.toULong()) else colors.textPrimary.copy(alpha = if (enabled) 1f else 0.5f), fontSize = 13.sp)
        }
    }

    /** content on the page background, filling it. */
    @JvmStatic @Composable
    fun frame(content: Function2<Composer, Int, Any?>) =
        Box(Modifier.fillMaxSize().background(LocalAppColors.current.background)) { runSlot(content) }

    @JvmStatic
    fun selectorRow(options: List<*>, selected: Int, onSelect: (Int) -> Any?, modifier: Modifier?, height: Float, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        app.ui2.selectorRow(options, selected, onSelect, modifier, height.toInt(), enabled, composer, changed, defaults)

    @JvmStatic
    fun divider(indent: Float, composer: Composer, changed: Int, defaults: Int) = app.ui2.divider(indent, composer, changed, defaults)

    @JvmStatic
    fun sectionHeader(title: String, value: String?, subtitle: String?, onClick: (() -> Any?)?, trailing: Function2<Composer, Int, Any?>?, composer: Composer, changed: Int, defaults: Int) =
        app.ui2.sectionHeader(title, value, subtitle, onClick, trailing, composer, changed, defaults)

    /** modifier made tappable (pressable); defaults give enabled, no press style. */
    @JvmStatic
    fun clickableItem(modifier: Modifier, enabled: Boolean, pressStyle: Int, label: Any?, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int): Modifier =
        modifier.pressable(defaults.isDefault(1) || enabled, if (defaults.isDefault(2)) 0 else pressStyle) { onClick() }

    /** modifier at full width inside the screen's side padding. */
    @JvmStatic
    fun fillWidth(composer: Composer, modifier: Modifier): Modifier =
        modifier.fillMaxWidth().padding(horizontal = SpacingDimens.getSpacing16(N.p_2.of(composer)).dp)

    @JvmStatic
    fun TextInputField(value: String, onValueChange: (String) -> Any?, hint: String, modifier: Modifier?, label: String?, inputType: Int,
                       onDone: (() -> Any?)?, maxLength: Int, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        N.p_2.call(composer) {
            app.ui2.TextInputField(value, { onValueChange(it) }, hint, modifier.takeUnless { defaults.isDefault(3) }, label.takeUnless { defaults.isDefault(4) },
                if (defaults.isDefault(5)) 0 else inputType, onDone.takeUnless { defaults.isDefault(6) }?.let { { it() } },
                if (defaults.isDefault(7)) 0 else maxLength, if (defaults.isDefault(8)) 1 else maxLines)
        }

    /** A section on the card surface, content given its column. */
    @JvmStatic
    fun sectionContent(modifier: Modifier?, content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
        N.p_2.call(composer) {
            val shape = RoundedCornerShape(16.dp)
            Column((modifier.takeUnless { defaults.isDefault(0) } ?: Modifier).fillMaxWidth().glassBackground(shape).padding(Spacing.cardPadding())) {
                content(this, currentComposer, 0)
            }
        }

    /**
     * A card [radius] dp round, raised [elevation] dp, whose column is padded [width] dp at the sides and [height] dp
     * above and below: [first], then [second] (defaults: bit 3, no modifier).
     */
    @JvmStatic
    fun paddedColumn(width: Float, height: Float, radius: Float, modifier: Modifier?, elevation: Float, first: Function2<Composer, Int, Any?>,
                     second: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        val shape = RoundedCornerShape(radius.dp)
        Column((modifier.takeUnless { defaults.isDefault(3) } ?: Modifier).fillMaxWidth().shadow(elevation.dp, shape).glassBackground(shape)
            .padding(horizontal = width.dp, vertical = height.dp)) {
            runSlot(first)
            runSlot(second)
        }
    }

    /** A section's title line. */
    @JvmStatic
    fun titleText(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        Text(text, modifier.takeUnless { defaults.isDefault(1) } ?: Modifier, color = LocalAppColors.current.textPrimary,
            fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }

    /** The trailing chevron of a row (its flags come first here). */
    @JvmStatic
    fun drawableIcon(changed: Int, composer: Composer) = N.p_2.call(composer) { RowChevron() }

    /** A button's label (ActionDispatcher 0): Close, as the legal links' button reads. */
    @JvmStatic
    fun labelButtonAction(changed: Int, composer: Composer) = N.p_2.call(composer) {
        Text(androidx.compose.ui.res.stringResource(com.elbetia.app.R.string.close))
    }

    /** What stands in a row's toggle place where the row cannot be switched (ActionDispatcher 1): a lock. */
    @JvmStatic
    fun toggleAction(changed: Int, composer: Composer) = N.p_2.call(composer) {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Lock, null, tint = LocalAppColors.current.textMuted)
    }
}
