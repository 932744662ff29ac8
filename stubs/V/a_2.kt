// Stands for androidx.compose.runtime.internal.ComposableLambda(Impl): the real one by delegation; a and g are its 3- and 4-argument invoke.
package V

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(val real: ComposableLambda) : ComposableLambda by real {
    /** ComposableLambdaImpl(key, tracked, block), as a root content is made (setContent): the body gets N.p_2. */
    constructor(key: Int, tracked: Boolean, block: Any) : this(composableLambdaInstance(key, tracked, body(block)))

    fun a(p1: Any?, composer: Composer, changed: Int): Any? = real.invoke(p1, composer, changed)
    fun g(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? = real.invoke(p1, p2, composer, changed)

    // One remembered lambda, however many times it is looked up, so skipping sees it unchanged.
    override fun equals(other: Any?) = other is a_2 && other.real === real
    override fun hashCode() = System.identityHashCode(real)
}
