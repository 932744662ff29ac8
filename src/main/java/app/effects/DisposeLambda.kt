package app.effects

import androidx.compose.runtime.DisposableEffectResult

/** What a DisposableEffect leaves to do as it leaves the composition: kind 2 (edge-to-edge) leaves nothing. */
class DisposeLambda(val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
