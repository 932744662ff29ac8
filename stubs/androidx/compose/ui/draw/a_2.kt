// Stands for androidx.compose.ui.draw's DrawModifierKt: a is drawBehind; the block gets its DrawScope as i0.d_2.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: (Any?) -> Any?): Modifier = modifier.drawBehind { block(i0.d_2(this)) }
}
