/*
 * Lays out a wizard page's two buttons in one full-width row, both pushed to its end. The confirm
 * button takes the caller's container and content colours, while back stays a plain text button.
 */
package h2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A wizard page's buttons (the app's own composable under this package name): back as text, then the confirm button. */
@Composable
fun ConfirmButtons(confirmText: String, onBack: () -> Unit, onNext: () -> Unit, backText: String, containerColor: Color, contentColor: Color) {
    // With Alignment.End both buttons pack at the right edge, 8 dp apart.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
        // Declared first, so back sits left of confirm and confirm is the last button on the
        // right.
        TextButton(onBack) { Text(backText) }
        // The two colours fill buttonColors' first two parameters: the container, then the
        // content.
        Button(onNext, colors = ButtonDefaults.buttonColors(containerColor, contentColor)) { Text(confirmText) }
    }
}
