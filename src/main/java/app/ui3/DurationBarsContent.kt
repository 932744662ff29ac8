/*
 * Draws a row of vertical duration bars inside a BoxWithConstraints, one tappable slot per item,
 * with an optional limit line on top. The composer-facing entry point a casts its untyped
 * arguments and hands the scope to invoke. invoke asks slotProvider for a layout function sized to
 * the available width and then places each item by its index. items and durations are read with
 * the same index, so durations must hold at least as many entries as items.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.colors.AppColors
import app.theme.colors.accentColor

class DurationBarsContent(
    private val slotProvider: O5.c_2,
    private val items: List<OptionItem>,
    private val highlightThreshold: Long,
    private val totalDuration: Float,
    private val colors: AppColors,
    private val visibleCount: Int,
    private val minFraction: Float,
    private val durations: List<Long>,
    private val selection: N.e0_2,
    private val growth: r.m_2,
    private val barColor: Color
) : O5.f {
    /** The form BoxWithConstraints' content takes in its composer-passing callers: its scope and composer. */
    override fun a(scopeObject: Any?, composerObject: Any?, changedObject: Any?): Any {
        N.p_2.call(composerObject as N.p_2) { invoke(scopeObject as BoxWithConstraintsScope) }
        // a must return Any, so it returns Unit once invoke has run.
        return Unit
    }

    @Composable
    fun invoke(data: BoxWithConstraintsScope) {
        val maxWidth = data.maxWidth
        // The result of slotProvider is called once per index below, and the pair it returns gives
        // that slot's start offset and width in dp.
        val slotOf = slotProvider(T0.e_2(maxWidth.value)) as O5.c_2
        items.forEachIndexed { index, entry ->
            // The first bars stay hidden while the chart is still collapsed
            if (index < visibleCount && minFraction < 0.001f) return@forEachIndexed
            val slot = slotOf(index) as B5.h_2<*, *>
            val start = (slot.first as T0.e_2).a.dp
            val barWidth = (slot.second as T0.e_2).a.dp
            // A zero or negative threshold turns off both the accent colour here and the limit
            // line below. Otherwise a bar at or above the threshold, such as 45 against a
            // threshold of 40, is drawn in the accent colour.
            val highlighted = highlightThreshold > 0L && durations[index] >= highlightThreshold
            val interactionSource = remember { MutableInteractionSource() }
            // The click action and the semantics block are keyed on what they capture, so they are
            // rebuilt only when selection, entry, durations or index change.
            val onClick = remember(selection, entry) { OptionClickAction(entry, selection, 1) }
            val semanticsBlock = remember(entry, durations, index) { LabelSemantics(entry, durations, index, 1) }
            Box(
                modifier = Modifier
                    .offset(x = start)
                    .width(barWidth)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Tab,
                        onClick = { onClick() }
                    )
                    .semantics(mergeDescendants = false) { semanticsBlock(F0.j_2(this)) },
                contentAlignment = Alignment.BottomCenter
            ) {
                // A zero duration still leaves a clickable, labelled slot, only without a visible
                // bar.
                if (durations[index] > 0L) {
                    val layerBlock = remember(growth) { AlphaLayer(growth, 1) }
                    // The bar fills its slot up to 28dp wide and is centred at the bottom. Its
                    // height is duration over totalDuration: 30 over 120 fills a quarter of the
                    // slot. The clamp holds anything above the total at full height, including the
                    // Infinity that a zero totalDuration gives. Clipping comes before background,
                    // so the fill takes the rounded top corners.
                    Box(
                        modifier = Modifier
                            .widthIn(max = 28.dp)
                            .fillMaxWidth()
                            .fillMaxHeight((durations[index] / totalDuration).coerceIn(0f, 1f))
                            .graphicsLayer { layerBlock(g0.Q_2(this)) }
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(if (highlighted) colors.accentColor else barColor, RectangleShape)
                    )
                }
            }
        }
        if (highlightThreshold > 0L) {
            val onDraw = remember(highlightThreshold, totalDuration, colors) {
                LimitLineDrawer(highlightThreshold, totalDuration, colors, 2)
            }
            // The Canvas is emitted after the bars, so the line is drawn over them across the
            // whole box.
            Canvas(Modifier.fillMaxSize(), onDraw)
        }
    }
}
