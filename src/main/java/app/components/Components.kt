package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ListGroupBox
import app.ui2.ActionButton
import app.ui2.AppDialog
import app.ui2.SegmentedSelector
import app.ui2.SettingsRow
import app.ui2.TextInputField
import app.ui2.isDefault

/** A number setting: title and value; a tap runs onClick, or (without one) asks for the number in a dialog. */
@Composable
fun NumberSettingRow(title: String, value: String, dialogTitle: String, onClick: (() -> Unit)?, confirm: String, cancel: String,
                     onValueChange: (Int) -> Unit) {
    var editing by remember { mutableStateOf(false) }
    SettingsRow(title, value = value) { if (onClick != null) onClick() else editing = true }
    if (!editing) return
    var text by remember { mutableStateOf(value) }
    AppDialog({ editing = false }, dialogTitle, { text.toIntOrNull()?.let(onValueChange); editing = false }, confirm,
        dismissText = cancel, onDismiss = { editing = false }, confirmEnabled = text.toIntOrNull() != null) {
        TextInputField(text, { text = it.filter(Char::isDigit) }, dialogTitle, inputType = 3)
    }
}

/** A large icon on a round tint of its colour, heading a dialog. */
@Composable
fun HeaderIcon(icon: ImageVector, color: Color, size: Dp) {
    Box(Modifier.size(size).clip(CircleShape).background(color.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
        Icon(icon, null, Modifier.size(size / 2), tint = color)
    }
}

/** The base of a dialog's card: full width up to a readable measure. */
fun dialogModifier(): Modifier = Modifier.widthIn(max = 420.dp).fillMaxWidth()

/** A row of equal choices (SegmentedSelector) items tall. */
@Composable
fun SelectorRow(items: List<*>, selected: Int, onPick: (Int) -> Unit, itemHeight: Dp) =
    SegmentedSelector(items, selected, onPick, itemHeight.value.toInt())

/** Shared pieces as composer-passing screens call them, with the composer passed in (each in the parameter order its callers use). */
object NavKeys {
    fun actionButton(changed: Int, defaults: Int, composer: Composer, onClick: () -> Any?, modifier: Modifier?, text: String, enabled: Boolean) =
        N.p_2.call(composer) { ActionButton(text, modifier ?: Modifier, defaults.isDefault(2) || enabled) { onClick() } }

    fun listGroup(title: String?, subtitle: String?, footer: String?, modifier: Modifier?, content: Function3<Any?, Composer, Int, Any?>,
                  composer: Composer, changed: Int, defaults: Int) =
        N.p_2.call(composer) {
            ListGroupBox(title.takeUnless { defaults.isDefault(0) }, subtitle.takeUnless { defaults.isDefault(1) },
                footer.takeUnless { defaults.isDefault(2) }, modifier.takeUnless { defaults.isDefault(3) } ?: Modifier, content)
        }
}
