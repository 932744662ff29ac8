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
    private val state: RingMetrics,
    private val scope: PointerInputScope,
    private val haptics: o0.a_2,
    private val pageState: State<*>,
    private val scrollState: State<*>,
    private val itemCount: State<*>,
    private val pageSize: MutableIntState,
    private val timeline: MutableIntState,
    private val snapState: State<*>,
) : suspend (AwaitPointerEventScope) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(gesture: AwaitPointerEventScope) =
      s0.y_2(gesture).dragRelease(state, scope, haptics, pageState as N.a0_2<Int>, scrollState as N.a0_2<Int>,
          itemCount as N.a0_2<Int>, N.e0_2.of(pageSize), N.e0_2.of(timeline), snapState as N.a0_2<(Int, Int) -> Unit>)
}
