/*
 * Shows a 16sp label on a single line in a row slot. Variant 0 uses medium weight and every other
 * variant uses semi-bold.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class LabeledButtonContent(
    private val label: String,
    private val variant: Int,
) : SlotContent<RowScope> {

    @Composable
    override fun invoke(scope: RowScope) {
        // Only the font weight differs between the branches. maxLines = 1 stops the label from
        // wrapping and making the row taller.
        if (variant == 0) {
            Text(
                text = label,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        } else {
            Text(
                text = label,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        }
    }
}
