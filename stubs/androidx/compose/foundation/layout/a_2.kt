// Stands for foundation-layout's PaddingKt/OffsetKt: e(x) Modifier.offset(x), g padding(all), h/i padding(horizontal,
// vertical), k padding(start, top, end, bottom); sizes in dp, a set mask bit leaves that argument at its default 0.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic fun e(x: Float): Modifier = Modifier.offset(x = x.dp)
    @JvmStatic fun g(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun g(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
    @JvmStatic fun h(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp, top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp, bottom = if (mask and 8 != 0) 0.dp else bottom.dp)
}
