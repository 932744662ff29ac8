package app.ui3

import androidx.compose.runtime.DisposableEffectResult

/** As its DisposableEffect leaves the composition, tells [callback] false (CallbackAction kind 4's back handling). */
class FalseOnDisposeCallback(private val callback: (Boolean) -> Unit, val kind: Int) : DisposableEffectResult {
    override fun dispose() = callback(false)
}
