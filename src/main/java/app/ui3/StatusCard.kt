/*
 * Draws a full-width card with an on or off label and a switch, both driven by the caller's
 * checked value and onChange, so the card holds no state of its own.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textPrimary
import app.ui2.InfoCard
import app.ui2.toggleSwitch
import com.elbetia.app.R

/** A card telling whether the setting is on, with its switch (ScreenContentLambda's first fragment). */
@Composable
fun showStatusCard(checked: Boolean, onChange: (Boolean) -> Unit) {
    InfoCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the label all the row's spare width, which keeps the switch at the
            // row's end.
            Text(stringResource(if (checked) R.string.on else R.string.off), Modifier.weight(1f), color = LocalAppColors.current.textPrimary, fontSize = 16.sp)
            toggleSwitch(checked, onChange)
        }
    }
}
