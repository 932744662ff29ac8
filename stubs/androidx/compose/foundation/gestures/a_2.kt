package androidx.compose.foundation.gestures

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import scroll.ScrollingLogic

/**
 * Stands for compose foundation's gestures helpers (R8 name): c = UnityDensity (density and font scale 1), a =
 * ScrollingLogic.semanticsScrollBy, animating to the offset with the real animate and scrolling by each step.
 */
object a_2 {
    @JvmField val c: Density = Density(1f, 1f)

    fun a(logic: ScrollingLogic, offset: Long, continuation: Continuation<Any?>): Any? = suspend {
        var previousValue = 0f
        logic.scrollable.scroll(MutatePriority.Default) {
            animate(0f, logic.axis(offset)) { currentValue, _ -> previousValue += scrollBy(currentValue - previousValue) }
        }
        previousValue
    }.startCoroutineUninterceptedOrReturn(continuation)
}
