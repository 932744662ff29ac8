/*
 * Applies a float state to a graphics layer each time the block runs. Variants 0 and 1 scale both
 * axes by it, and any other variant uses it as alpha.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScaleBlock(
    private val scaleState: MutableState<Float>,
    private val variant: Int,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val scale = scaleState.value
        when (variant) {
            0, 1 -> { graphicsLayer.scaleX = scale; graphicsLayer.scaleY = scale }
            else -> { graphicsLayer.alpha = scale }
        }
    }
}
