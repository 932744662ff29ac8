// Stands for the runtime's merged helpers: V updateChangedFlags, S Updater.set, g LaunchedEffect(key1, key2, block),
// K mutableStateOf(value, policy), a CompositionLocalProvider(value, content).
package N

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

object d_2 {
    @JvmStatic
    fun V(flags: Int): Int = DelegatingComposer.updateChangedFlags(flags)

    /** Writes value through setter when the node is new or the value changed. */
    @JvmStatic
    fun S(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic
    fun g(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
        p_2.call(composer) { LaunchedEffect(key1, key2, block) }

    @JvmStatic
    fun <T> K(value: T, policy: SnapshotMutationPolicy<T>): h0_2<T> = h0_2(mutableStateOf(value, policy))

    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) = p_2.call(composer) {
        @Suppress("UNCHECKED_CAST")
        CompositionLocalProvider(value) { (content as (Composer, Int) -> Any?)(currentComposer, 0) }
    }
}
