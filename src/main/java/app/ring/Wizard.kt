package app.ring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.AppDialog
import app.ui3.DualModeLambda

/** A setup wizard page's title. */
@Composable
fun WizardTitle(text: String) =
    Text(text, Modifier.padding(bottom = 12.dp), color = LocalAppColors.current.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)

/** One reason on a setup wizard page: a bold line and its explanation. */
@Composable
fun WizardReason(title: String, body: String) {
    val colors = LocalAppColors.current
    Column(Modifier.padding(bottom = 12.dp)) {
        Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Text(body, color = colors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
    }
}

/**
 * The accessibility service's wizard, in a dialog: why it is needed (RingUtils.ActionButtonsRow), then the steps that
 * switch it on (RingUtils.ContentColumn), each page through DualModeLambda. Not now closes it ([onClose]); the second
 * page's confirm runs [onDone] (the settings opened), its other button goes back.
 */
@Composable
fun AccessibilityWizard(onClose: () -> Unit, onDone: () -> Unit) {
    val page = remember { mutableIntStateOf(1) }
    AppDialog(onDismissRequest = onClose) {
        val onBack = if (page.intValue == 1) onClose else ({ page.intValue = 1 })
        val onNext = if (page.intValue == 1) ({ page.intValue = 2 }) else onDone
        DualModeLambda(O5.a_2 { onBack() }, O5.a_2 { onNext() }, 0, page.intValue).invoke(N.p_2.of(currentComposer), 0)
    }
}
