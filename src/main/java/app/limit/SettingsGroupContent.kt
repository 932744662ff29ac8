/*
 * Draws one settings group body chosen by kind, using three untyped slots (target, first, second)
 * that each branch casts to the types it expects. The two constructors differ only in parameter
 * order, and the first one requires target to be a MutableState. Click handlers are small callback
 * objects held with remember. Some are keyed on the values they capture, so they are rebuilt only
 * when those values change. Branches read state values directly, so assigning new values to those
 * states recomposes the group.
 */
package app.limit

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import widget.formatDuration
import app.theme.colors.AppColors
import app.theme.colors.primaryText
import app.theme.colors.secondaryText
import app.ui2.SettingsItem
import app.ui2.SettingsHeader
import app.ui2.OptionList
import app.ui2.OutlineButton
import app.ui2.PrimaryButton
import app.ui2.divider
import app.ui2.SettingsRow
import app.ui2.Spacing.cardPadding
import app.ui2.Spacing.itemSpacing
import app.ui2.Spacing.screenPadding
import app.ui3.SettingsSectionClick
import app.ui3.ContextAction
import app.ui3.SettingsLambdas
import app.ui3.StateSetter
import app.ui3.StateToggle
import app.ui2.ComposeWidgetsKt.toggleRow
import app.widgets.ButtonSeparator
import com.elbetia.app.R
import kotlinx.coroutines.CoroutineScope

// Content of the settings groups; kind selects which group body is shown.
class SettingsGroupContent {
    /**
     * Selects the body drawn in invoke: values 0 to 5 have their own branch, and any other value
     * draws the last branch.
     */
    val kind: Int
    /**
     * Holds a MutableState, launcher or Context depending on kind; each branch casts it without
     * checking, so a slot that does not match its kind throws ClassCastException.
     */
    val target: Any?
    val first: Any?
    val second: Any?

    constructor(kind: Int, target: MutableState<*>, first: Any?, second: Any?) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
    }

    /**
     * Fills the same fields as the other constructor, but with an untyped target for branches that
     * pass a launcher or Context.
     */
    constructor(first: Any?, second: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.target = target
    }

    /**
     * The scope argument is never read; what is drawn depends only on kind and the stored slots.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // Second holds the selected index and target is handed to the updater with kind 1;
                // the updater is rebuilt only when a different index state object is passed.
                val selected = second as MutableIntState
                val index = selected.intValue
                val onSelect = remember(selected) { IndexStateUpdater(selected, target as MutableState<Any?>, 1) }
                OptionList(
                    first as List<*>,
                    index,
                    onSelect,
                    w.c_2.g(Modifier).padding(start = screenPadding(), end = screenPadding(), bottom = itemSpacing())
                )
            }
            1 -> {
                // The title is formatted with the size of the set held in target, so it changes
                // whenever a new set is assigned.
                val title = stringResource(2131755700, (target as MutableState<Set<*>>).value.size)
                // With no keys, remember keeps the setter built on the first composition for as
                // long as this call site stays composed.
                val onClick = remember { StateSetter(first as MutableState<Any?>, 14) }
                SettingsRow(title = title, onClick = onClick)
                divider()
                val toggle = second as MutableState<Any?>
                val checked = toggle.value as Boolean
                // ValueUpdater kind 16 writes the Boolean from the toggle back into the same state
                // that supplies checked.
                val onCheckedChange = remember { ValueUpdater(toggle, 16) }
                toggleRow(checked, onCheckedChange)
            }
            2 -> {
                val title = stringResource(2131755759)
                // A null minute count leaves the row without a value. Otherwise the minutes are
                // turned into milliseconds in Long arithmetic for formatDuration, so 90 becomes
                // 5,400,000.
                val minutes = second as Int?
                val value = if (minutes == null) null else stringResource(2131755733, formatDuration(minutes * 60_000L))
                val onClick = remember { StateSetter(target as MutableState<Any?>, 15) }
                SettingsRow(title = title, subtitle = first as String?, value = value, onClick = onClick)
            }
            3 -> {
                val title = stringResource(2131755359)
                val fileName = second as String?
                val launcher = target as ActivityResultLauncher<String>
                // ClickAction kind 8 captures both the file name and the launcher, and it is
                // rebuilt when either one changes.
                val onClick = remember(fileName, launcher) { ClickAction(8, fileName, launcher) }
                SettingsHeader(icon = 2131230874, title = title, subtitle = first as String?, onClick = onClick)
                divider(60.dp)
                // This item has no click handler; its body comes from a shared lambda in
                // SettingsLambdas.
                SettingsItem(
                    icon = R.drawable.ic_clock,
                    title = stringResource(2131755351),
                    subtitle = stringResource(2131755352, 30),
                    modifier = Modifier,
                    content = SettingsLambdas.infoContent
                )
            }
            4 -> {
                val title = stringResource(R.string.settings_about)
                // The same one-argument callback backs the first two headers, wrapped by
                // SettingsSectionClick under kinds 7 and 8.
                val onAction = first as (Any?) -> Any?
                val onFirst = remember(onAction) { SettingsSectionClick(onAction, 7) }
                SettingsHeader(icon = 2131230869, title = title, onClick = { onFirst() })
                // One 60 dp indent is shared by both dividers between the three headers.
                val indent = 60.dp
                divider(indent)
                val secondTitle = stringResource(R.string.settings_help)
                val onSecond = remember(onAction) { SettingsSectionClick(onAction, 8) }
                SettingsHeader(icon = 2131230868, title = secondTitle, onClick = { onSecond() })
                divider(indent)
                val thirdTitle = stringResource(2131755798)
                val coroutineScope = second as CoroutineScope
                val context = target as Context
                // The third header's action captures the coroutine scope from second and the
                // Context from target, and it is rebuilt if either changes.
                val onThird = remember(coroutineScope, context) { ClickAction(9, coroutineScope, context) }
                SettingsHeader(icon = 2131230882, title = thirdTitle, onClick = onThird)
            }
            5 -> {
                // The expanded flag picks the subtitle string and decides whether the detail
                // column is drawn below the row.
                val expanded = target as MutableState<Boolean>
                val value = stringResource(if (expanded.value) 2131755636 else 2131755637)
                val title = stringResource(2131755638)
                // StateToggle kind 8 wraps the same state, so clicking the row goes through it.
                val onClick = remember(expanded) { StateToggle(expanded, 8) }
                SettingsRow(title = title, subtitle = value, onClick = onClick)
                if (expanded.value) {
                    Column(Modifier.padding(start = cardPadding(), end = cardPadding(), bottom = cardPadding())) {
                        val text = stringResource(2131755635)
                        val colors = first as AppColors
                        Text(text = text, color = colors.secondaryText, fontSize = 14.sp, lineHeight = 20.sp)
                        Spacer(Modifier.height(itemSpacing()))
                        val label = stringResource(2131755634)
                        val modifier = Modifier.fillMaxWidth()
                        val context = second as Context
                        // ContextAction kind 10 captures the Context from second and is rebuilt
                        // only when a different Context arrives.
                        val onOpen = remember(context) { ContextAction(context, 10) }
                        PrimaryButton(text = label, modifier = modifier, onClick = { onOpen() })
                    }
                }
            }
            else -> {
                // In this branch, first supplies the colors, second the outline button's callback
                // and target the Context.
                val title = stringResource(2131755649)
                val colors = first as AppColors
                Text(text = title, color = colors.primaryText, fontSize = 15.sp, lineHeight = 22.sp)
                // The hint appears only when BlockStore reports no registration.
                if (!BlockStore.isRegistered()) {
                    Spacer(Modifier.height(8.dp))
                    val hint = stringResource(2131755648)
                    Text(text = hint, color = colors.secondaryText, fontSize = 13.sp, lineHeight = 18.sp)
                }
                Spacer(Modifier.height(cardPadding()))
                val outlineLabel = stringResource(2131755645)
                val outlineModifier = Modifier.fillMaxWidth()
                val onPrimary = second as () -> Any?
                val onOutlineClick = remember(onPrimary) { DeferredAction(onPrimary, 4) }
                OutlineButton(text = outlineLabel, modifier = outlineModifier, onClick = { onOutlineClick() })
                ButtonSeparator()
                Spacer(Modifier.height(8.dp))
                val label = stringResource(2131755646)
                val modifier = Modifier.fillMaxWidth()
                val context = target as Context
                // ContextAction kind 11 serves the primary button with the Context from target.
                val onOpen = remember(context) { ContextAction(context, 11) }
                PrimaryButton(text = label, modifier = modifier, onClick = { onOpen() })
            }
        }
    }
}
