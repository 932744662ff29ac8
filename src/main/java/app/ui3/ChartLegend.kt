/*
 * Draws one chart legend entry: a small round dot in a colour given as a packed Long, then its
 * label in the theme's secondary text colour, on one row.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textSecondary

/** The chart's legend: a dot in the bars' [color] (packed) and its [label]. */
@Composable
fun ChartLegend(color: Long, label: String) {
    // Centring vertically keeps the 8 dp dot level with the middle of the 11 sp label.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // toULong() passes the packed bits to Color's raw constructor, so the colour space is
        // kept; Color(Long) would instead read the value as 32-bit ARGB.
        Box(Modifier.size(8.dp).background(Color(color.toULong()), CircleShape))
        Spacer(Modifier.width(6.dp))
        Text(label, color = LocalAppColors.current.textSecondary, fontSize = 11.sp)
    }
}
