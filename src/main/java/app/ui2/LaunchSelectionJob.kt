package app.ui2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import o0.a_2 as Haptics

class LaunchSelectionJob(
    private val state: RingMetrics,
    private val haptics: Haptics,
    private val pageState: State<*>,
    private val scrollState: State<*>,
    private val itemCount: State<*>,
    private val pageSize: MutableIntState,
    private val timeline: MutableIntState,
    private val snapState: State<*>,
) : suspend (PointerInputScope) -> Unit {
  /**
   * The same SelectionLauncherJob instance handles every gesture in turn; awaitEachGesture waits
   * for all pointers to lift before starting the next.
   */
  override suspend fun invoke(scope: PointerInputScope) =
      scope.awaitEachGesture(
          SelectionLauncherJob(
              state,
              scope,
              haptics,
              pageState,
              scrollState,
              itemCount,
              pageSize,
              timeline,
              snapState,
          )
      )
}
