package widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.Spacing

/** The screen's side padding. */
@Composable
fun Modifier.screenPadding(): Modifier = padding(horizontal = Spacing.screenPadding())

/** The app's switch; a null enabled is enabled. */
@Composable
fun toggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean?) =
    app.ui2.toggleSwitch(checked, onCheckedChange, enabled ?: true)
