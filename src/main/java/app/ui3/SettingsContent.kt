/*
 * settingsContent returns a composable that renders one of two wizard pages, chosen by kind. Kind
 * 0 shows a title, three reason rows and confirm buttons. Any other value shows a title, a list of
 * five check-marked lines and confirm buttons. Both pages pass onBack and onNext straight to
 * ConfirmButtons, along with two string resources and the button colors from the current theme, so
 * navigation is left entirely to the caller.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import h2.ConfirmButtons
import app.ring.WizardReason
import app.ring.WizardTitle
import app.theme.colors.LocalAppColors
import app.theme.colors.buttonContainer
import app.theme.colors.buttonContent
import app.theme.colors.textPrimary
import app.theme.colors.accentColor

fun settingsContent(
    onBack: () -> Unit,
    onNext: () -> Unit,
    kind: Int
): @Composable () -> Unit = {
    when (kind) {
        0 -> {
            WizardTitle(stringResource(2131755619))
            WizardReason(stringResource(2131755622), stringResource(2131755621))
            WizardReason(stringResource(2131755624), stringResource(2131755623))
            WizardReason(stringResource(2131755605), stringResource(2131755604))
            Spacer(Modifier.height(4.dp))
            // LocalAppColors.current can only be read during composition, so the colors are looked
            // up inside the lambda rather than when settingsContent is called.
            val colors = LocalAppColors.current
            ConfirmButtons(
                stringResource(2131755603),
                onBack,
                onNext,
                stringResource(2131755436),
                colors.buttonContainer,
                colors.buttonContent
            )
        }
        else -> {
            val colors = LocalAppColors.current
            WizardTitle(stringResource(2131755618))
            // The list order sets the display order of the lines. Adding a resource id here adds a
            // row.
            val steps = listOf(
                2131755611,
                2131755612,
                2131755613,
                2131755614,
                2131755615
            )
            for (res in steps) {
                Row(modifier = Modifier.padding(bottom = 10.dp)) {
                    // The mark uses the accent color while the line text uses the primary text
                    // color, so the marks stand out from the wording.
                    Text(
                        text = "\u2713",
                        color = colors.accentColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = stringResource(res),
                        color = colors.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
            }
            // This gap is wider than the 4 dp used on the kind 0 page before its buttons.
            Spacer(Modifier.height(8.dp))
            ConfirmButtons(
                stringResource(2131755616),
                onBack,
                onNext,
                stringResource(2131755617),
                colors.buttonContainer,
                colors.buttonContent
            )
        }
    }
}
