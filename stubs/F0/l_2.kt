// Stands for androidx.compose.ui.semantics' SemanticsModifierKt: a is Modifier.semantics; the block gets its receiver as F0.j_2.
package F0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

object l_2 {
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, block: Function1<Nothing, Any?>): Modifier =
        modifier.semantics(mergeDescendants) { @Suppress("UNCHECKED_CAST") (block as (Any?) -> Any?)(j_2(this)) }
}
