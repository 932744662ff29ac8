package app.metrics

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One figure of the block screen's status card: [value] large over its [label], on a tile tinted with [accent];
 * a [highlighted] tile (all three figures shown) gets an outline in that colour.
 */
@Composable
fun MetricTile(value: String, label: String, textColor: Color, accent: Color, highlighted: Boolean) {
    val shape = RoundedCornerShape(14.dp)
    val tile = Modifier.clip(shape).background(accent.copy(alpha = 0.1f))
    Column((if (highlighted) tile.border(1.dp, accent.copy(alpha = 0.4f), shape) else tile).padding(12.dp, 10.dp)) {
        Text(value, color = accent, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text(label, color = textColor, fontSize = 12.sp)
    }
}

/** [MetricTile] with the composer passed in and the colours packed, as composer-passing code calls it. */
fun MetricTile(value: String, label: String, textColor: Long, accent: Long, highlighted: Boolean, composer: Composer, changed: Int) =
    N.p_2.call(composer) { MetricTile(value, label, Color(textColor.toULong()), Color(accent.toULong()), highlighted) }
