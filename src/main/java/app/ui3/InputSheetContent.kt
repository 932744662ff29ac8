/*
 * Shows a text field bound to textState, an error-coloured line when there is input but submission
 * is disabled, and a full-width submit button. The button runs a SubmitAction built from onChange,
 * maxLength and errorState, which is remembered and rebuilt only when onChange or maxLength
 * changes.
 */
package app.ui3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.error
import app.ui2.TextInputField
import app.ui2.PrimaryButton
import app.ui2.Spacing.sectionSpacing

class InputSheetContent(
    val text: String,
    val enabled: Boolean,
    val theme: AppColors,
    val onChange: (String) -> Unit,
    val maxLength: Int?,
    val textState: MutableState<String>,
    val errorState: MutableState<Boolean?>,
) {
    @Composable
    operator fun invoke() {
        TextInputField(
            value = textState.value,
            onValueChange = { newValue -> textState.value = newValue },
            hint = text,
            maxLines = 3,
        )
        // The error line repeats the hint text and appears only when at least one character has
        // been typed while enabled is false; an empty field shows nothing.
        if (textState.value.length > 0 && !enabled) {
            Spacer(Modifier.height(8.dp))
            Text(text = text, color = theme.error, fontSize = 13.sp)
        }
        Spacer(Modifier.height(sectionSpacing()))
        val onSubmit = remember(onChange, maxLength) { SubmitAction(onChange, maxLength, errorState, 5) }
        PrimaryButton(
            text = stringResource(2131755689),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            onClick = onSubmit,
        )
    }
}
