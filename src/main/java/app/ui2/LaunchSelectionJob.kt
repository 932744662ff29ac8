/*
 * Pointer-input block that runs one SelectionLauncherJob, built from the ring metrics, haptics,
 * the start, end and direction states, the two int states and the selection state, as the body of
 * every gesture. All of these are passed through unchanged together with the scope.
 */
package app.ui2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import o0.a_2 as Haptics

class LaunchSelectionJob(
    private val ring: RingMetrics,
    private val haptics: Haptics,
    private val startState: State<*>,
    private val endState: State<*>,
    private val directionState: State<*>,
    private val active: MutableIntState,
    private val drag: MutableIntState,
    private val onSelect: State<*>,
) : suspend (PointerInputScope) -> Unit {
  override suspend fun invoke(scope: PointerInputScope) =
      scope.awaitEachGesture(
          SelectionLauncherJob(
              ring,
              scope,
              haptics,
              startState,
              endState,
              directionState,
              active,
              drag,
              onSelect,
          )
      )
}
