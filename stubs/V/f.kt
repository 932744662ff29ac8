// Stands for the runtime's composable-lambda factories (rememberComposableLambda): the body gets its composer as N.p_2.
package V

import N.p_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.FunctionBase
import androidx.compose.runtime.internal.composableLambda

object f {
    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): a_2 = a_2(composableLambda(composer, key, true, body(block)))
}

/**
 * A compiled-form lambda body behind a real composable lambda: the composer that the runtime passes in reaches the body
 * as N.p_2. One class per arity (the runtime checks the arity it casts to); equal while the body is the same object,
 * as the body itself would be.
 */
@Suppress("UNCHECKED_CAST")
internal fun body(block: Any): Any = when (if (block is FunctionBase<*>) block.arity else if (block is Function4<*, *, *, *, *>) 4 else if (block is Function3<*, *, *, *>) 3 else 2) {
    2 -> Body2(block as (Any?, Any?) -> Any?)
    3 -> Body3(block as (Any?, Any?, Any?) -> Any?)
    else -> Body4(block as (Any?, Any?, Any?, Any?) -> Any?)
}

private data class Body2(val block: (Any?, Any?) -> Any?) : (Composer, Int) -> Any? {
    override fun invoke(c: Composer, changed: Int) = block(p_2.of(c), changed)
}

private data class Body3(val block: (Any?, Any?, Any?) -> Any?) : (Any?, Composer, Int) -> Any? {
    override fun invoke(p1: Any?, c: Composer, changed: Int) = block(scope(p1), p_2.of(c), changed)
}

private data class Body4(val block: (Any?, Any?, Any?, Any?) -> Any?) : (Any?, Any?, Composer, Int) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int) = block(p1, p2, p_2.of(c), changed)
}

/** A layout scope the runtime hands a content lambda, as the obfuscated type the compiled-form body casts it to. */
private fun scope(value: Any?): Any? = when (value) {
    is w.s_2, is w.U_2, is w.w_2 -> value
    is BoxWithConstraintsScope -> w.s_2(value)
    is RowScope -> w.U_2(value)
    is ColumnScope -> w.w_2(value)
    else -> value
}
