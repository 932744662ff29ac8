package app.layout

import androidx.compose.ui.semantics.SemanticsConfiguration

/** Stands for compose ui's SemanticsModifierNode: applySemantics, into the node's semantics configuration. */
interface SemanticsNode {
    fun applySemantics(config: SemanticsConfiguration)
}
