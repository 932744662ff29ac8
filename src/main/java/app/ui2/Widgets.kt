package app.ui2

import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui3.ContentWrapper
import app.sync.FocusedStateCollector
import app.sync.PressedStateCollector
import app.sync.Source
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.cardBackground
import app.theme.colors.onPrimary
import app.theme.colors.outline
import app.theme.colors.surface
import app.theme.colors.surfaceVariant
import app.theme.colors.textMuted
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui.common.RowChevron
import com.elbetia.app.R
import kotlinx.coroutines.launch

// The shared widgets of the screens: rows, switches, buttons, selectors, text fields, dialogs and their modifiers.
// Forms that composer-passing screens call with the composer (… composer, changed[, defaults]) hand on to these.

/** The default bit of parameter [index] in a compiled call's defaults mask. */
internal fun Int.isDefault(index: Int) = this and (1 shl index) != 0

/** A compiled composable lambda (a slot given by Java or composer-passing code), run here. */
@Composable
internal fun runSlot(slot: Function2<Composer, Int, Any?>) {
    slot(currentComposer, 0)
}

/** A composable lambda in its compiled form (composer, changed), as Java and composer-passing callers pass slots. */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal fun slotOf(content: @Composable () -> Unit): Function2<Composer, Int, Any?> = content as Function2<Composer, Int, Any?>

// ---- Modifiers

/**
 * Clickable with the app's press feedback; pressStyle 1 (glass rows) shows no ripple. Held down, it shrinks a little
 * (styles 0 and 1) or dims (others), through GraphicsLayerScaleBlock.
 */
fun Modifier.pressable(enabled: Boolean = true, pressStyle: Int = 0, onClick: () -> Unit): Modifier = composed {
    val source = remember { MutableInteractionSource() }
    // Whether it is held down, collected as PrimaryButton collects it (PressedStateCollector).
    val pressed = remember { N.h0_2(mutableStateOf(false)) }
    LaunchedEffect(source) { PressedStateCollector(Source(source), pressed).collect() }
    val scale = remember { mutableStateOf(1f) }
    SideEffect { scale.value = if (pressed.value) 0.96f else 1f }
    graphicsLayer(remember(pressStyle) { GraphicsLayerScaleBlock(scale, pressStyle) })
        .clickable(source, if (pressStyle == 1) null else LocalIndication.current, enabled, onClick = onClick)
}

/** A tile that is selected (announced as such) and picks itself on tap. */
fun Modifier.selectableCard(selected: Boolean, onClick: () -> Unit): Modifier = selectable(selected, onClick = onClick)

/** The glass fill and hairline border of a card, in the given shape. */
@Composable
fun Modifier.glassBackground(shape: Shape): Modifier {
    val colors = LocalAppColors.current
    return background(colors.cardBackground, shape).border(1.dp, colors.outline, shape)
}

/** A list group's surface: rounded corners. */
fun Modifier.groupSurface(): Modifier = clip(RoundedCornerShape(16.dp))

/** The base of a card: full width. */
@Composable
fun cardBaseModifier(): Modifier = Modifier.fillMaxWidth()

/** The system's "remove animations" setting (animator duration scale 0). */
@Composable
fun isReducedMotion(): Boolean {
    val resolver = LocalContext.current.contentResolver
    return remember(resolver) { Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f }
}

// ---- Rows

@Composable
fun divider(indent: Dp = 0.dp) {
    HorizontalDivider(Modifier.padding(start = indent), 1.dp, LocalAppColors.current.outline)
}

fun divider(indent: Float, composer: Composer, changed: Int, defaults: Int) =
    N.p_2.call(composer) { divider(if (defaults.isDefault(0)) 0.dp else indent.dp) }

/** A tinted square with a drawable icon, leading a settings row. */
@Composable
fun IconTile(icon: Int) {
    val colors = LocalAppColors.current
    Box(Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(colors.surfaceVariant), contentAlignment = Alignment.Center) {
        Icon(painterResource(icon), null, Modifier.size(20.dp), tint = colors.textPrimary)
    }
}

@Composable
private fun RowTexts(title: String, subtitle: String?, modifier: Modifier) {
    val colors = LocalAppColors.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        if (!subtitle.isNullOrEmpty()) Text(subtitle, color = colors.textSecondary, fontSize = 13.sp, lineHeight = 18.sp)
    }
}

/** A settings row: icon, title, optional subtitle, then trailing content. */
@Composable
private fun SettingsRowLayout(icon: Int?, title: String, subtitle: String?, modifier: Modifier, trailing: @Composable () -> Unit) {
    Row(
        modifier.fillMaxWidth().heightIn(min = Spacing.rowMinHeight).padding(horizontal = Spacing.screenPadding(), vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            IconTile(icon)
            Spacer(Modifier.width(12.dp))
        }
        RowTexts(title, subtitle, Modifier.weight(1f))
        trailing()
    }
}

/** A row that opens something: icon, title, subtitle and a chevron. */
@Composable
fun SettingsHeader(icon: Int, title: String, subtitle: String? = null, onClick: () -> Unit) =
    SettingsRowLayout(icon, title, subtitle, Modifier.pressable(onClick = onClick)) { RowChevron() }

@JvmName("SettingsHeaderFor")
fun SettingsHeader(icon: Int, title: String, subtitle: String?, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) =
    N.p_2.call(composer) { SettingsHeader(icon, title, if (defaults.isDefault(2)) null else subtitle) { onClick() } }

/** A row with a switch; the whole row toggles too. */
fun SettingsToggle(icon: Int, title: String, subtitle: String?, checked: Boolean, enabled: Boolean, onChange: (Any?) -> Any?, composer: Composer, changed: Int) =
    N.p_2.call(composer) {
        SettingsRowLayout(icon, title, subtitle, Modifier.pressable(enabled) { onChange(!checked) }) {
            toggleSwitch(checked, { onChange(it) }, enabled)
        }
    }

/**
 * The weekly-summary row of the settings menu: its switch (ContentWrapper) turns the weekly
 * notice on or off, the row opens its page.
 */
@Composable
fun ContentPanel(checked: Boolean, onCheckedChange: (Any?) -> Any?, onClick: () -> Any?) =
    SettingsRowLayout(R.drawable.ic_notifications, stringResource(R.string.settings_weekly), null, Modifier.pressable { onClick() }) {
        remember(checked, onCheckedChange) { ContentWrapper(O5.c_2 { onCheckedChange(it) }, checked) }.invoke(N.p_2.of(currentComposer), 0)
    }

/** A row with icon, title and subtitle, and a trailing slot (or content beside them). */
@Composable
fun SettingsItem(icon: Int, title: String, subtitle: String?, modifier: Modifier = Modifier, height: Dp = Dp.Unspecified, content: @Composable () -> Unit) =
    SettingsRowLayout(icon, title, subtitle, modifier.heightIn(min = height)) { content() }

fun SettingsItem(icon: Int, title: String, subtitle: String?, modifier: Modifier?, height: Float, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
    N.p_2.call(composer) {
        SettingsItem(icon, title, subtitle, modifier ?: Modifier, if (defaults.isDefault(4)) Dp.Unspecified else height.dp) { runSlot(content) }
    }

/** A text row: title, optional subtitle, optional value at the end, and a chevron. */
@Composable
fun SettingsRow(title: String, subtitle: String? = null, value: String? = null, onClick: () -> Unit) =
    SettingsRowLayout(null, title, subtitle, Modifier.pressable(onClick = onClick)) {
        @Suppress("UNCHECKED_CAST")
        runSlot(TextContent(value, LocalAppColors.current, 1) as Function2<Composer, Int, Any?>)
    }

/**
 * A section header line: title, optional value at the end, optional subtitle under the title; with onClick the line
 * is tappable, and the trailing slot follows.
 */
@Composable
fun sectionHeader(title: String, value: String? = null, subtitle: String? = null, onClick: (() -> Unit)? = null, trailing: (@Composable () -> Unit)? = null) =
    SettingsRowLayout(null, title, subtitle, if (onClick != null) Modifier.pressable(onClick = onClick) else Modifier) {
        if (value != null) Text(value, color = LocalAppColors.current.textSecondary, fontSize = 14.sp, maxLines = 1)
        trailing?.invoke()
    }

@JvmName("sectionHeaderFor")
fun sectionHeader(title: String, value: String?, subtitle: String?, onClick: (() -> Any?)?, trailing: Function2<Composer, Int, Any?>?, composer: Composer, changed: Int, defaults: Int) =
    N.p_2.call(composer) {
        sectionHeader(title, value.takeUnless { defaults.isDefault(1) }, subtitle.takeUnless { defaults.isDefault(2) },
            onClick.takeUnless { defaults.isDefault(3) }?.let { { it() } },
            trailing.takeUnless { defaults.isDefault(4) }?.let { { runSlot(it) } })
    }

/** A list of options, one picked (radio rows). */
@Composable
fun OptionList(items: List<*>, selected: Int, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val view = LocalView.current
    Column(modifier) {
        items.forEachIndexed { index, item ->
            // A tap picks the option; one not picked yet answers with a click's haptic.
            val pick = HapticClickAction(index != selected, view, { onSelect(it as Int) }, index)
            Row(
                Modifier.fillMaxWidth().heightIn(min = 48.dp).selectable(index == selected, role = Role.RadioButton) { pick() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(index == selected, null, colors = RadioButtonDefaults.colors(colors.accentColor, colors.textMuted))
                Spacer(Modifier.width(8.dp))
                Text(item.toString(), color = colors.textPrimary, fontSize = 15.sp)
            }
        }
    }
}

// ---- Switch

/** The app's switch. */
@Composable
fun toggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true) {
    val colors = LocalAppColors.current
    Switch(checked, onCheckedChange, enabled = enabled, colors = SwitchDefaults.colors(
        checkedThumbColor = colors.onPrimary, checkedTrackColor = colors.accentColor,
        uncheckedThumbColor = Color(colors.onBubble.toULong()), uncheckedTrackColor = Color(colors.switchOff.toULong()),
        uncheckedBorderColor = Color.Transparent))
}

// ---- Buttons (label content is LabeledButtonContent: 16 sp, Medium or SemiBold)

@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // Its label dims while it is pressed (PressedStateCollector) or focused (FocusedStateCollector).
    val source = remember { MutableInteractionSource() }
    val pressed = remember { N.h0_2(mutableStateOf(false)) }
    val focused = remember { N.h0_2(mutableStateOf(false)) }
    LaunchedEffect(source) {
        launch { PressedStateCollector(Source(source), pressed).collect() }
        FocusedStateCollector(Source(source), focused).collect()
    }
    val label = if (pressed.value || focused.value) colors.onPrimary.copy(alpha = 0.7f) else colors.onPrimary
    Button(onClick, modifier.heightIn(min = 48.dp), enabled, colors = ButtonDefaults.buttonColors(colors.accentColor, label), interactionSource = source) {
        LabeledButtonContent(text, 1).invoke(this)
    }
}

@Composable
fun SecondaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    FilledTonalButton(onClick, modifier.heightIn(min = 48.dp), enabled, colors = ButtonDefaults.filledTonalButtonColors(colors.surfaceVariant, colors.textPrimary)) {
        LabeledButtonContent(text, 0).invoke(this)
    }
}

@Composable
fun OutlineButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    OutlinedButton(onClick, modifier.heightIn(min = 48.dp), enabled, colors = ButtonDefaults.outlinedButtonColors(contentColor = LocalAppColors.current.textPrimary)) {
        LabeledButtonContent(text, 0).invoke(this)
    }
}

/** The other action of a pair (end, pause, stop): tonal, with the bolder label. */
@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    FilledTonalButton(onClick, modifier.heightIn(min = 48.dp), enabled, colors = ButtonDefaults.filledTonalButtonColors(colors.surfaceVariant, colors.textPrimary)) {
        LabeledButtonContent(text, 1).invoke(this)
    }
}

// ---- Headers and sections

/** A page title with actions at the end. */
@Composable
fun PageHeader(title: String, actions: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), color = LocalAppColors.current.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
        actions()
    }
}

/** A page title with a back button; the button shows when showBack. */
@Composable
fun BackHeader(title: String, icon: ImageVector, contentDescription: String, onBack: () -> Unit, showBack: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showBack) IconButton(onBack) { Icon(icon, contentDescription, tint = LocalAppColors.current.textPrimary) }
        Text(title, color = LocalAppColors.current.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A screen title with an optional trailing element. */
@Composable
fun ScreenHeader(title: String, trailing: (@Composable () -> Unit)? = null) = PageHeader(title) { trailing?.invoke() }

/** Room under the last item of a scrolling page, above the navigation bar. */
@Composable
fun PageFooter() = Spacer(Modifier.navigationBarsPadding().height(Spacing.bottomSpacing()))

@Composable
fun NavigationBarSpacer() = Spacer(Modifier.navigationBarsPadding())

/** Content on a card. */
@Composable
fun InfoCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Column(modifier.glassBackground(shape).padding(Spacing.cardPadding()), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
}

/** A group of content on the card surface. */
@Composable
fun Section(content: @Composable ColumnScope.() -> Unit) = InfoCard(Modifier.fillMaxWidth(), content)

/** A titled block: a header line (tappable) and content under it. */
@Composable
fun titleRow(title: String, icon: ImageVector?, text: String?, onClick: () -> Unit, content: @Composable () -> Unit) {
    Column {
        Row(Modifier.fillMaxWidth().pressable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) Icon(icon, null, Modifier.size(18.dp).padding(end = 4.dp), tint = LocalAppColors.current.textSecondary)
            Text(title, Modifier.weight(1f), color = LocalAppColors.current.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (text != null) Text(text, color = LocalAppColors.current.textSecondary, fontSize = 13.sp)
            RowChevron()
        }
        content()
    }
}

/** An icon on a round tinted badge. */
@Composable
fun IconBadge(icon: ImageVector, color: Long, sizeDp: Int) {
    val tint = Color(color.toULong())
    Box(Modifier.size(sizeDp.dp).clip(CircleShape).background(tint), contentAlignment = Alignment.Center) {
        Icon(icon, null, Modifier.size((sizeDp / 2).dp), tint = LocalAppColors.current.accentColor)
    }
}

/** A progress bar in the accent colour, or the danger colour when urgent. */
@Composable
fun progressBar(progress: Float, icon: ImageVector?, urgent: Boolean) {
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, null, Modifier.size(16.dp).padding(end = 4.dp), tint = colors.textSecondary)
        LinearProgressIndicator({ progress.coerceIn(0f, 1f) }, Modifier.weight(1f).height(6.dp).clip(CircleShape),
            if (urgent) Color(colors.danger.toULong()) else colors.accentColor, Color(colors.track.toULong()))
    }
}

// ---- App icons

/** An installed app's launcher icon (loaded once, then cached), or its initial on a tile while it loads or is missing. */
@Composable
fun AppIcon(pkg: String, label: String, size: Dp) {
    val context = LocalContext.current
    val icon = remember(pkg) { mutableStateOf(iconCache.get(pkg)) }
    LaunchedEffect(pkg) { AppIconCacheLoader(pkg, context).load(icon) }
    val shape = RoundedCornerShape(size * 0.25f)
    val bitmap = icon.value
    if (bitmap != null) {
        Image(bitmap, label, Modifier.size(size).clip(shape))
    } else {
        val colors = LocalAppColors.current
        Box(Modifier.size(size).clip(shape).background(colors.surfaceVariant), contentAlignment = Alignment.Center) {
            Text(label.take(1).uppercase(), color = colors.textSecondary, fontSize = (size.value * 0.4f).sp)
        }
    }
}

fun appIcon(pkg: String, label: String, sizeDp: Int, composer: Composer, changed: Int) =
    N.p_2.call(composer) { AppIcon(pkg, label, sizeDp.dp) }

// ---- Selectors

/** Equal segments, one selected, with the sliding thumb of SegmentBarContent. */
@Composable
fun SegmentedSelector(options: List<*>, selectedIndex: Int, onSelect: (Int) -> Unit, height: Int = 40, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val colors = LocalAppColors.current
    val haptics = o0.b_2(LocalHapticFeedback.current)
    BoxWithConstraints(modifier.fillMaxWidth().height(height.dp).clip(RoundedCornerShape(10.dp)).background(Color(colors.chip.toULong())).padding(3.dp)) {
        SegmentBarContent(options.map { it.toString() }, selectedIndex, colors, enabled, haptics, onSelect, height.toFloat())
            .a(w.s_2(this), N.p_2.of(currentComposer), 0)
    }
}

/** SegmentedSelector as composer-passing screens call it (height in dp, 0 for the default). */
fun selectorRow(options: List<*>, selected: Int, onSelect: (Int) -> Any?, modifier: Modifier?, height: Int, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
    N.p_2.call(composer) {
        SegmentedSelector(options, selected, { onSelect(it) }, if (defaults.isDefault(4) || height <= 0) 40 else height,
            modifier ?: Modifier, defaults.isDefault(5) || enabled)
    }

// ---- Text fields

/**
 * The app's text field: hint inside; inputType is a KeyboardType's number (3 digits); onDone runs on the keyboard's
 * done action; maxLength 0 is no limit.
 */
@Composable
fun TextInputField(value: String, onValueChange: (String) -> Unit, hint: String, modifier: Modifier? = null, label: String? = null,
                   inputType: Int = 0, onDone: (() -> Unit)? = null, maxLength: Int = 0, maxLines: Int = 1) =
    TextFieldBox(value, onValueChange, hint, modifier ?: Modifier, label, inputType, onDone, maxLength, maxLines)

// ---- Dialogs

/**
 * A dialog on the card surface: optional title and message, the content, then dismiss and confirm buttons when those
 * actions are given. Dismissing from outside runs onDismissRequest, else onDismiss.
 */
@Composable
fun AppDialog(onDismissRequest: (() -> Unit)? = null, title: String? = null, onConfirm: (() -> Unit)? = null, confirmText: String? = null,
              message: String? = null, dismissText: String? = null, onDismiss: (() -> Unit)? = null, messageColor: Color = Color.Unspecified,
              confirmEnabled: Boolean = true, content: (@Composable ColumnScope.() -> Unit)? = null) {
    val colors = LocalAppColors.current
    val body: @Composable ColumnScope.() -> Unit = {
        if (title != null) Text(title, color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        if (message != null) Text(message, color = if (messageColor == Color.Unspecified) colors.textSecondary else messageColor, fontSize = 15.sp)
        content?.invoke(this)
        if (onConfirm != null || dismissText != null) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (onDismiss != null) TextButton(onDismiss) { Text(dismissText ?: LocalContext.current.getString(android.R.string.cancel), color = colors.textSecondary) }
                if (onConfirm != null) TextButton(onConfirm, enabled = confirmEnabled) {
                    Text(confirmText ?: LocalContext.current.getString(android.R.string.ok), color = colors.accentColor, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
    Dialog(onDismissRequest ?: onDismiss ?: {}) {
        // A dialog of texts is ContentSlot 1's card: the dialog's width, rounded, on the sheet colour, scrolling, 24 dp in.
        // Content of its own (an editor, a picker) may scroll itself, so it keeps a card that does not.
        if (content == null) ContentSlot(colors, V.a_2(rememberComposableLambda(-1, true, @Composable {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) { body() }
        }))).invoke(N.p_2.of(currentComposer), 0)
        else Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(colors.surface).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) { body() }
    }
}

/** A yes/no dialog: the question (and optional title and content), cancel and OK. */
@Composable
fun ConfirmDialog(text: String, onDismiss: () -> Unit, onConfirm: () -> Unit, title: String? = null, content: (@Composable () -> Unit)? = null) =
    AppDialog(onDismiss, title, onConfirm, message = text, onDismiss = onDismiss, content = content?.let { { it() } })

private val keyboardTypes = listOf(KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number,
    KeyboardType.Phone, KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal)

@Composable
private fun TextFieldBox(value: String, onValueChange: (String) -> Unit, hint: String, modifier: Modifier, label: String?,
                         inputType: Int, onDone: (() -> Unit)?, maxLength: Int, maxLines: Int) {
    val colors = LocalAppColors.current
    OutlinedTextField(
        value,
        { onValueChange(if (maxLength > 0) it.take(maxLength) else it) },
        modifier.fillMaxWidth(),
        label = label?.let { { Text(it) } },
        placeholder = { Text(hint, color = colors.textMuted) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardTypes.getOrElse(inputType) { KeyboardType.Unspecified },
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Default),
        keyboardActions = KeyboardActions(onDone = onDone?.let { done -> { ClickHandlerFactory(done, 0).invoke(this) } }),
        singleLine = maxLines <= 1,
        maxLines = maxLines.coerceAtLeast(1),
        shape = RoundedCornerShape(14.dp),
        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary,
            focusedBorderColor = colors.accentColor, unfocusedBorderColor = colors.outline, cursorColor = colors.accentColor),
    )
}
