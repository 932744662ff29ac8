// Stands for androidx.compose.runtime.ComposerImpl as compiled-form code sees it: the real Composer (by delegation, in
// N.DelegatingComposer) plus its obfuscated members.
@file:OptIn(InternalComposeApi::class)

package N

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.Density

class p_2(real: Composer) : DelegatingComposer(real) {
    /** compoundKeyHash */
    val P: Int get() = real.compoundKeyHash
    /** inserting (two names for one member) */
    val O_3: Boolean get() = real.inserting
    val O: Boolean get() = real.inserting

    fun X(key: Int) = real.startReplaceGroup(key)
    /** end(isNode): true ends a node, false ends a replace or movable group. */
    fun q(isNode: Boolean) = if (isNode) real.endNode() else real.endReplaceGroup()
    fun V(key: Int, dataKey: Any?) = real.startMovableGroup(key, dataKey)
    fun D(): Boolean = real.skipping
    fun R() = real.skipToGroupEnd()
    /** rememberedValue, with Composer.Empty shown as N.l_2.a */
    fun M(): Any? = real.rememberedValue().let { if (it === Composer.Empty) l_2.a else it }
    fun h0(value: Any?) = real.updateRememberedValue(value)
    fun f(value: Any?): Boolean = real.changed(value)
    fun h(value: Any?): Boolean = real.changedInstance(value)
    fun g(value: Boolean): Boolean = real.changed(value)
    fun d(value: Int): Boolean = real.changed(value)
    fun c(value: Float): Boolean = real.changed(value)
    fun e(value: Long): Boolean = real.changed(value)
    /** consume(local); a Density or HapticFeedback comes as the T0.b_2 or o0.b_2 that compiled-form code casts it to. */
    @Suppress("UNCHECKED_CAST")
    fun <T> k(local: CompositionLocal<T>): T = when (val value = real.consume(local)) {
        is T0.b_2, is o0.b_2 -> value
        is Density -> T0.b_2(value) as T
        is HapticFeedback -> o0.b_2(value) as T
        else -> value
    }
    fun m(): CompositionLocalMap = real.currentCompositionLocalMap
    fun b0() = real.startReusableNode()
    fun <T> l(factory: () -> T) = real.createNode(factory)
    fun k0() = real.useNode()

    companion object {
        /** The crossing from the real runtime: a composer handed to compiled-form code is wrapped here. */
        @JvmStatic
        fun of(composer: Composer): p_2 = composer as? p_2 ?: p_2((composer as? DelegatingComposer)?.real ?: composer)

        /**
         * Runs composable content with an explicit composer, for stand-ins that call a composable Java can't name
         * (value-class parameters): the content is a composable lambda and runs in its own restart group.
         */
        @JvmStatic
        fun call(composer: Composer, content: @Composable () -> Unit) {
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
