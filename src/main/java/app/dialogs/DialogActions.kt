/*
 * Shows a dialog's dismiss and confirm buttons in one row. The confirm colours come in as packed
 * Long values and are turned back into Color by reading their bits as ULong.
 */
package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui2.LabeledButtonContent
import app.ui2.SecondaryButton

/** A dialog's two buttons side by side: dismiss, then confirm in the given colours (packed Color values). */
@Composable
fun DialogActions(confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit, dismissText: String, confirmTextColor: Long, confirmBg: Long) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Dismiss comes first, so it sits at the start of the row; equal weights give each button
        // half the width, less the 12 dp gap.
        SecondaryButton(dismissText, Modifier.weight(1f), onClick = onDismiss)
        // buttonColors takes the container colour first, then the content colour, so confirmBg
        // fills the button and confirmTextColor colours its label.
        Button(onConfirm, Modifier.weight(1f).heightIn(min = 48.dp),
            colors = ButtonDefaults.buttonColors(Color(confirmBg.toULong()), Color(confirmTextColor.toULong()))) {
            // The content is invoked with the button's RowScope as its receiver.
            LabeledButtonContent(confirmText, 1).invoke(this)
        }
    }
}
