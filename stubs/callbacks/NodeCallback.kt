package callbacks

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import motion.DecayAnimation
import scroll.ScrollNode

/**
 * Stands for compose foundation ScrollableNode's density observer (R8 merged it, hence the kind): rebuilds the default
 * fling decay for the node's current density.
 */
class NodeCallback(val node: ScrollNode, val kind: Int) : () -> Unit {
    override fun invoke() {
        node.defaultFlingBehavior.decay = DecayAnimation(SplineBasedFloatDecayAnimationSpec(node.currentValueOf(LocalDensity)))
    }
}
