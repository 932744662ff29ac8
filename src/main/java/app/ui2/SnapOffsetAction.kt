package app.ui2

import app.prefs.UsageTracker
import androidx.core.math.MathUtils
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SnapOffsetAction(
  val targetIndex: Int,
  val angleRef: Ref.IntRef,
  val minOffset: Int,
  val maxOffset: Int,
  val haptics: o0.a_2,
  val currentOffsetState: N.a0_2<Int>,
  val startOffsetState: N.a0_2<Int>,
  val setOffsetCallback: N.a0_2<(Int, Int) -> Unit>) : () -> Unit {
  override fun invoke() {
    val tracker = UsageTracker.inst
    val ref = angleRef
    val mode = targetIndex
    val end = minOffset
    val range: Pair<Int, Int>
    // Mode 1 moves only the start, mode 2 moves only the end, and any other mode shifts both ends.
    if (mode != 1) {
      val start = maxOffset
      if (mode != 2) {
        // both ends move together by the drag, rounded to steps of 5 and kept within 0..1435
        val shift = MathUtils.clamp(
          (ref.element.toFloat() / 5).roundToInt() * 5,
          -min(start, end),
          max(0, 1435 - max(start, end))
        )
        range = Pair(start + shift, end + shift)
      } else {
        range = Pair(start, tracker.snapToFiveMinutes(ref.element))
      }
    } else {
      range = Pair(tracker.snapToFiveMinutes(ref.element), end)
    }
    val newStart = range.first
    val newEnd = range.second
    // The callback and haptic fire only when the pair actually changes, so repeated events at one
    // step stay silent.
    if (newStart != startMinutes(currentOffsetState) || newEnd != endMinutes(startOffsetState)) {
      setOffsetCallback.value(newStart, newEnd)
      (haptics as o0.b_2).a(9)
    }
  }
}
