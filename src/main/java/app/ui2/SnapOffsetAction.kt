/*
 * Turns the current drag angle into a new start/end pair. Handle 1 replaces the start and handle 2
 * the end, each passed through snapToFiveMinutes. Any other value shifts both ends by the rounded
 * offset. Start and end are fixed at construction, so each call recomputes from them rather than
 * from the previous update.
 */
package app.ui2

import app.prefs.UsageTracker
import androidx.core.math.MathUtils
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SnapOffsetAction(
  val handle: Int,
  val angleRef: Ref.IntRef,
  val end: Int,
  val start: Int,
  val haptics: o0.a_2,
  val startState: N.a0_2<Int>,
  val endState: N.a0_2<Int>,
  val onSelectState: N.a0_2<(Int, Int) -> Unit>) : () -> Unit {
  override fun invoke() {
    val tracker = UsageTracker.inst
    val range: Pair<Int, Int>
    if (handle != 1) {
      if (handle != 2) {
        // both ends move together by the drag, rounded to steps of 5 and kept within 0..1435
        val shift = MathUtils.clamp(
          (angleRef.element.toFloat() / 5).roundToInt() * 5,
          -min(start, end),
          max(0, 1435 - max(start, end))
        )
        range = Pair(start + shift, end + shift)
      } else {
        range = Pair(start, tracker.snapToFiveMinutes(angleRef.element))
      }
    } else {
      range = Pair(tracker.snapToFiveMinutes(angleRef.element), end)
    }
    val newStart = range.first
    val newEnd = range.second
    // Moves that round to the same pair produce no callback or haptics; an arc angle of 12 rounds
    // to a shift of 10.
    if (newStart != startMinutes(startState) || newEnd != endMinutes(endState)) {
      onSelectState.value(newStart, newEnd)
      (haptics as o0.b_2).a(9)
    }
  }
}
