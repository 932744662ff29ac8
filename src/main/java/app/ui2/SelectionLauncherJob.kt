package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * One gesture on the range dial (LaunchSelectionJob runs it for each): the start or end handle dragged, as
 * dragRelease does it, in the pointer scope it is handed.
 */
class SelectionLauncherJob(
    private val ring: RingMetrics,
    private val scope: PointerInputScope,
    private val haptics: o0.a_2,
    private val startState: State<*>,
    private val endState: State<*>,
    private val directionState: State<*>,
    private val active: MutableIntState,
    private val drag: MutableIntState,
    private val onSelect: State<*>,
) : suspend (AwaitPointerEventScope) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(gesture: AwaitPointerEventScope) =
      s0.y_2(gesture).dragRelease(ring, scope, haptics, startState as N.a0_2<Int>, endState as N.a0_2<Int>,
          directionState as N.a0_2<Int>, N.e0_2.of(active), N.e0_2.of(drag), onSelect as N.a0_2<(Int, Int) -> Unit>)
}
