/*
 * Handles one gesture on a circular dial. The first down decides whether the touch hit the handle
 * or the ring track; a miss leaves the event unconsumed for others. Values map to ring indices
 * through valueToIndex and back through indexToValue, and the dial shows one page of itemsPerPage
 * indices. Moves are applied by OffsetUpdater through two shared IntRefs. dragging stays 1 for the
 * drag and is reset in finally, even when the drag is cancelled.
 */
package app.ui2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import o0.a_2 as Haptics
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.hypot

class DragSnapHandler(
    private val dimensions: RingMetrics,
    private val valueToIndex: (Int) -> Int,
    private val itemsPerPage: Int,
    private val pointerScope: PointerInputScope,
    private val indexToValue: (Int) -> Int,
    private val valueState: State<Int>,
    private val dragging: MutableIntState,
    private val haptics: Haptics,
    private val listenerState: State<*>,
    private val minValue: Int,
    private val maxValue: Int,
) {
  suspend fun AwaitPointerEventScope.handleGesture() {
    val down = awaitFirstDown(requireUnconsumed = false)
    // Track radius is half the smaller side minus the inset.
    val distanceBase = minOf(size.width, size.height) / 2f - dimensions.inset
    val centerX = size.width / 2f
    val centerY = size.height / 2f
    val position = down.position
    val currentIndex = valueToIndex(valueState.value)
    // With 12 per page, index 12 stays on page 0 (indexInPage 12, a full turn), index 13 starts
    // page 12, and index 24 gives pageStart 12 with indexInPage 12.
    val pageStart =
        if (currentIndex <= itemsPerPage) 0 else (currentIndex - 1) / itemsPerPage * itemsPerPage
    val indexInPage = currentIndex - pageStart
    val handlePosition =
        polarToOffset(
            centerX,
            centerY,
            distanceBase,
            indexInPage.coerceAtLeast(0).toFloat() / itemsPerPage * 360f,
        )
    val touchNearHandle =
        hypot(position.x - handlePosition.x, position.y - handlePosition.y) <= dimensions.touchRadius
    val touchNearTrack =
        abs(hypot(position.x - centerX, position.y - centerY) - distanceBase) <=
            dimensions.touchRadius / 3f + dimensions.strokeWidth / 2f
    if (!touchNearHandle && !touchNearTrack) return
    down.consume()
    dragging.intValue = 1
    val previousOffset = Ref.IntRef()
    // Seeding the previous reading from the touch point makes the first move's step relative to
    // where the finger landed.
    previousOffset.element = angleToIndex(pointerScope, position, itemsPerPage)
    val offset = Ref.IntRef()
    // offset holds the absolute index, not the in-page one.
    offset.element = currentIndex
    val listener = ValueChangeCallback(haptics, valueState, listenerState, 1)
    // A touch on the track away from the handle jumps straight to the touched position, kept within
    // the range as drag steps are
    if (!touchNearHandle) {
      offset.element = (pageStart + previousOffset.element).coerceIn(minValue, maxValue)
      listener(indexToValue(offset.element))
    }
    try {
      drag(
          down.id,
          OffsetUpdater(
              pointerScope,
              itemsPerPage,
              offset,
              previousOffset,
              minValue,
              maxValue,
              listener,
              indexToValue,
          ),
      )
    } finally {
      dragging.intValue = 0
    }
  }
}
