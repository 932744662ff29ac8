// Stands for androidx.compose.ui.draw's DrawModifierKt: a is drawBehind; the block gets its DrawScope as i0.d_2.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: Function1<Nothing, Any?>): Modifier =
        modifier.drawBehind { @Suppress("UNCHECKED_CAST") (block as (Any?) -> Any?)(i0.d_2(this)) }
}
