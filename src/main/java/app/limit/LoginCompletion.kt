/*
 * Wraps a target in a parameterless callback whose kind picks the behavior. Kind 0 tests whether
 * the target's numeric result is positive, kind 1 runs login completion before calling the target,
 * kinds 2 to 4 only call it, and any other kind reads a float state.
 */
package app.limit

import androidx.compose.runtime.FloatState
import androidx.core.content.edit
import app.prefs.BlockStore

// One class serves several parameterless callbacks; kind selects which one runs.
class DeferredAction(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return ((target as () -> Any?).invoke() as Number).toLong() > 0L
            1 -> {
                // Completion is marked through BlockStore, saved to prefs under login_done and
                // published as state 1, and the optional listener is run, all before the target is
                // called.
                BlockStore.setLoginDone(true)
                BlockStore.prefs.edit { putBoolean("login_done", true) }
                BlockStore.loginState.value = 1
                BlockStore.onLoginComplete?.invoke()
                (target as () -> Any?).invoke()
            }
            2 -> (target as () -> Any?).invoke()
            3 -> (target as () -> Any?).invoke()
            4 -> (target as () -> Any?).invoke()
            else -> return (target as FloatState).floatValue
        }
        return Unit
    }
}
