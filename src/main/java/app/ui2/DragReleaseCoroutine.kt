/*
 * Handles one press on the time ring. It places the start and end handles and decides whether the
 * touch grabbed the start handle, the end handle or the arc between them, then follows the drag
 * until release. Start and end live on a 1440 scale while touch positions map to 720 steps, so
 * every step difference is wrapped to the shortest signed move. DragAngleHandler accumulates the
 * angle within bounds computed here, and SnapOffsetAction turns it into a start/end pair for
 * onSelectState. Presses on neither a handle nor the ring return at once without touching any
 * state.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputScope
import app.prefs.UsageTracker
import androidx.core.math.MathUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import scroll.d1_2
import scroll.F_2

internal suspend fun s0.y_2.dragRelease(
  ring: RingMetrics,
  pointerScope: PointerInputScope,
  haptics: o0.a_2,
  startState: N.a0_2<Int>,
  endState: N.a0_2<Int>,
  directionState: N.a0_2<Int>,
  activeHandleState: N.e0_2,
  dragState: N.e0_2,
  onSelectState: N.a0_2<(Int, Int) -> Unit>) {
  val down = d1_2.c(this, 2) as s0.q_2
  val size = this.e.C
  // The packed size is read as two sides from its upper and lower 32 bits, and the ring radius is
  // half the smaller side minus the inset.
  val halfMin = min((size shr 32).toInt(), (size and 0xffffffffL).toInt()) / 2.0f
  val ringRadius = halfMin - ring.inset
  val bounds = this.e.C
  val centerX = (bounds shr 32).toInt() / 2.0f
  val centerY = (bounds and 0xffffffffL).toInt() / 2.0f
  val position = down.c
  val startStep = startMinutes(startState) % 720
  // For start step 100 and end step 110 the gap is 10, so both handles are offset; for start 700
  // and end 10 the gap wraps to 30, which is not overlapping.
  val gap = ((endMinutes(endState) % 720 - startStep) % 720 + 720) % 720
  // handles closer than 30 steps sit on shifted radii so both stay reachable
  val overlapping = abs(if (gap >= 360) gap - 720 else gap) < 30
  val overlapOffset = ring.overlapOffset
  val startHandle = pointOnCircle(
    centerX,
    centerY,
    ringRadius - (if (overlapping) overlapOffset else 0.0f),
    minutesToAngle(startMinutes(startState))
  )
  val endHandle = pointOnCircle(
    centerX,
    centerY,
    (if (!overlapping) 0.0f else overlapOffset) + ringRadius,
    minutesToAngle(endMinutes(endState))
  )
  val startDistance = hypot(
    f0.c_2.d(position) - f0.c_2.d(startHandle),
    f0.c_2.e(position) - f0.c_2.e(startHandle)
  )
  val endDistance = hypot(
    f0.c_2.d(position) - f0.c_2.d(endHandle),
    f0.c_2.e(position) - f0.c_2.e(endHandle)
  )
  val touchRadius = ring.touchRadius
  val onHandle = min(startDistance, endDistance) <= touchRadius
  val onRing = abs(hypot(f0.c_2.d(position) - centerX, f0.c_2.e(position) - centerY) - ringRadius) <=
    ring.strokeWidth / 2.0f + touchRadius
  if (!onHandle && !onRing) {
    return
  }
  val start = startMinutes(startState)
  val end = endMinutes(endState)
  // Span is the forward distance from start to end, kept in 0..1439 even when end is numerically
  // smaller; start 1380 and end 60 give 120.
  val span = ((end - start) % 1440 + 1440) % 1440
  val touchStep = positionToStep(pointerScope, position, 720)
  // This is the touch step measured forward from the start handle's position on the 720-step
  // circle, so it is below the span when the touch falls on the arc.
  val stepInSpan = (touchStep - start % 720 + 720) % 720
  // 1 = start handle, 2 = end handle, 3 = the arc between them
  val handle = if (!onHandle && span > 0 && stepInSpan < min(span, 720)) {
    3
  } else if (abs(startDistance - endDistance) < 1.0f) {
    directionState.value
  } else if (startDistance < endDistance) {
    1
  } else {
    2
  }
  down.a()
  activeHandleState.f(handle)
  if (handle != 3) {
    dragState.f(handle)
  }
  val lastStep = Ref.IntRef()
  lastStep.element = touchStep
  val spanEnd = start + span
  val angleRef = Ref.IntRef()
  // The start handle tracks from start, and the end handle from start + span so it can pass 1440
  // while dragging. An arc drag tracks a shift that begins at 0.
  angleRef.element = if (handle != 1) (if (handle != 2) 0 else spanEnd) else start
  // The start handle stays 5 below the end and at most 715 before it unless the span is already
  // larger. For start 600 and end 900 it may range from 185 to 895. The arc shift bounds match the
  // clamp in SnapOffsetAction.
  val lower = if (handle != 1) {
    if (handle != 2) -min(start, end) else start + 5
  } else {
    min(start, spanEnd - 715)
  }
  val upper = if (handle != 1) {
    if (handle != 2) max(0, 1435 - max(start, end)) else max(spanEnd, start + 715)
  } else {
    spanEnd - 5
  }
  val snapAction = SnapOffsetAction(
    handle,
    angleRef,
    end,
    start,
    haptics,
    startState,
    endState,
    onSelectState
  )
  // A touch on the ring away from both handles jumps the chosen handle straight to the touched
  // step before any movement.
  if (!onHandle && handle != 3) {
    val current = angleRef.element
    val delta = ((touchStep - current % 720) % 720 + 720) % 720
    angleRef.element = MathUtils.clamp(current + (if (delta >= 360) delta - 720 else delta), lower, upper)
    snapAction.invoke()
  }
  val moved = Ref.BooleanRef()
  val dragAngleHandler = DragAngleHandler(
    position,
    this,
    moved,
    pointerScope,
    angleRef,
    lastStep,
    lower,
    upper,
    snapAction
  )
  // After this returns, moved shows whether the gesture left the slop area, and the tap branch
  // below depends on it.
  F_2.c(this, down.a, dragAngleHandler)
  // a tap without dragging on an arc spanning 720 or more moves the nearer handle to the tapped point
  if (handle == 3 && !moved.element && span >= 720) {
    val nearest = if (startDistance < endDistance) 1 else 2
    dragState.f(nearest)
    val base = if (nearest == 1) start else spanEnd
    val tracker = UsageTracker.inst
    val delta = ((touchStep - base % 720) % 720 + 720) % 720
    val target = (if (delta >= 360) delta - 720 else delta) + base
    // These bounds repeat the ones above for handles 1 and 2.
    val low = if (nearest == 1) min(start, spanEnd - 715) else start + 5
    val high = if (nearest == 1) spanEnd - 5 else max(spanEnd, start + 715)
    val clamped = MathUtils.clamp(target, low, high)
    val range = if (nearest == 1) {
      Pair(tracker.snapToFiveMinutes(clamped), endMinutes(endState))
    } else {
      Pair(startMinutes(startState), tracker.snapToFiveMinutes(clamped))
    }
    val newStart = range.first
    val newEnd = range.second
    // The selection callback and haptics run only when the snapped pair differs from the current
    // state.
    if (newStart != startMinutes(startState) || newEnd != endMinutes(endState)) {
      onSelectState.value(newStart, newEnd)
      (haptics as o0.b_2).a(9)
    }
  }
  // The active handle is reset to 0 on every path past the early return.
  activeHandleState.f(0)
}
