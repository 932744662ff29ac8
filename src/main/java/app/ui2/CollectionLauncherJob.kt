/*
 * Pointer-input block for the value dial: it builds one DragSnapHandler per invocation from the
 * forwarded dial settings and the scope. It then hands each gesture in turn to that handler's
 * handleGesture. Per-gesture state lives inside handleGesture, so reusing the handler across
 * gestures shares only the constructor inputs.
 */
package app.ui2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import o0.a_2 as Haptics

class CollectionLauncherJob(
    private val dimensions: RingMetrics,
    private val valueToIndex: (Int) -> Int,
    private val itemsPerPage: Int,
    private val indexToValue: (Int) -> Int,
    private val valueState: State<Int>,
    private val dragging: MutableIntState,
    private val haptics: Haptics,
    private val listenerState: State<*>,
    private val minValue: Int,
    private val maxValue: Int,
) : suspend (PointerInputScope) -> Unit {
  override suspend fun invoke(scope: PointerInputScope) {
    val handler =
        DragSnapHandler(
            dimensions,
            valueToIndex,
            itemsPerPage,
            scope,
            indexToValue,
            valueState,
            dragging,
            haptics,
            listenerState,
            minValue,
            maxValue,
        )
    scope.awaitEachGesture { with(handler) { handleGesture() } }
  }
}
