// Stands for androidx.compose.ui.graphics.GraphicsLayerScope: the real scope by delegation; a(v) alpha, h(v) scaleY,
// l(origin) transformOrigin (packed).
package g0

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class Q_2(val real: GraphicsLayerScope) : GraphicsLayerScope by real {
    fun a(value: Float) {
        real.alpha = value
    }

    fun h(value: Float) {
        real.scaleY = value
    }

    fun l(origin: Long) {
        real.transformOrigin = TransformOrigin(N.firstFloat(origin), N.secondFloat(origin))
    }
}
