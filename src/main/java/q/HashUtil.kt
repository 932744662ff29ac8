package q

import androidx.compose.runtime.MutableIntState

/** Bumps a change counter that screens observe. */
object HashUtil {
    fun bump(state: MutableIntState, by: Int) {
        state.intValue += by
    }
}
