// Stands for androidx.compose.ui.graphics' GraphicsLayerModifierKt: a is Modifier.graphicsLayer(block); the block gets
// its scope as g0.Q_2.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: Function1<Nothing, Any?>): Modifier =
        modifier.graphicsLayer { @Suppress("UNCHECKED_CAST") (block as (Any?) -> Any?)(g0.Q_2(this)) }
}
