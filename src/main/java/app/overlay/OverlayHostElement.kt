package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.LocalWindowInfo

/** The element of [OverlayHost]: the node keeps the window info of the screen it is on ([state]). */
data class OverlayHostElement(val state: z0.m_2) : ModifierNodeElement<OverlayHost>() {
    override fun create() = OverlayHost().also { it.stateHolder = state }

    override fun update(node: OverlayHost) {
        node.stateHolder = state
    }
}

/** Hosts an [OverlayHost] holding this window's info. */
@Composable
fun Modifier.overlayHost(): Modifier {
    val info = LocalWindowInfo.current
    return then(OverlayHostElement(remember(info) { z0.m_2(info) }))
}
