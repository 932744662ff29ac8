package w0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Stands for compose ui's NodeMeasuringIntrinsics.DefaultIntrinsicMeasurable (R8 name; private there, and R8 merged
 * it, hence the kind): measuring it gives an empty placeable sized by the wrapped measurable's intrinsic. minMax 1 =
 * min, 2 = max; widthHeight 1 = width, 2 = height.
 */
class j_2(val measurable: E_2, val minMax: Int, val widthHeight: Int, val kind: Int) : E_2 {
    override val parentData: Any? get() = measurable.parentData

    override fun minIntrinsicWidth(height: Int) = measurable.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(height: Int) = measurable.maxIntrinsicWidth(height)

    override fun minIntrinsicHeight(width: Int) = measurable.minIntrinsicHeight(width)

    override fun maxIntrinsicHeight(width: Int) = measurable.maxIntrinsicHeight(width)

    override fun measure(constraints: Constraints): Placeable {
        if (widthHeight == 1) {
            val width = if (minMax == 2) maxIntrinsicWidth(constraints.maxHeight) else minIntrinsicWidth(constraints.maxHeight)
            return EmptyPlaceable(width, if (constraints.hasBoundedHeight) constraints.maxHeight else LARGE_DIMENSION)
        }
        val height = if (minMax == 2) maxIntrinsicHeight(constraints.maxWidth) else minIntrinsicHeight(constraints.maxWidth)
        return EmptyPlaceable(if (constraints.hasBoundedWidth) constraints.maxWidth else LARGE_DIMENSION, height)
    }

    private class EmptyPlaceable(width: Int, height: Int) : Placeable() {
        init {
            measuredSize = IntSize(width, height)
        }

        override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified

        override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {}
    }

    private companion object {
        /** The size given for the unmeasured side when the constraints leave it unbounded. */
        const val LARGE_DIMENSION = 32767
    }
}
