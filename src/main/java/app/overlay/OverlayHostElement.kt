package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo

/** The element of [OverlayHost]: the node keeps the window info of the screen it is on ([windowInfo]). */
data class OverlayHostElement(val windowInfo: WindowInfo) : ModifierNodeElement<OverlayHost>() {
    override fun create() = OverlayHost().also { it.windowInfo = windowInfo }

    override fun update(node: OverlayHost) {
        node.windowInfo = windowInfo
    }
}

/** Hosts an [OverlayHost] holding this window's info. */
@Composable
fun Modifier.overlayHost(): Modifier {
    val info = LocalWindowInfo.current
    return then(OverlayHostElement(info))
}
