/*
 * Handles each pointer change during a ring drag. It sets the moved flag once the pointer strays
 * past the slop distance from the anchor. It converts the position to one of 720 steps and adds
 * the shortest signed step difference to the running angle, clamped to the bounds. It then runs
 * the snap action so the new angle is applied.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.core.math.MathUtils
import kotlin.jvm.internal.Ref
import kotlin.math.hypot

class DragAngleHandler(
  val anchorPosition: Long,
  val eventScope: s0.y_2,
  val movedFlag: Ref.BooleanRef,
  val pointerScope: PointerInputScope,
  val angleRef: Ref.IntRef,
  val lastAngleRef: Ref.IntRef,
  val minBound: Int,
  val maxBound: Int,
  val snapAction: SnapOffsetAction) : (s0.q_2) -> Unit {
  override fun invoke(change: s0.q_2) {
    change.a()
    val position = change.c
    val x = f0.c_2.d(position)
    // moving further than the touch slop marks the gesture as a drag
    if (hypot(x - f0.c_2.d(anchorPosition), f0.c_2.e(position) - f0.c_2.e(anchorPosition)) > eventScope.g().d()) {
      movedFlag.element = true
    }
    val step = positionToStep(pointerScope, position, 720)
    val previous = angleRef.element
    // The difference is folded into 0..719, and values of 360 or more count as backward moves;
    // going from step 710 to step 5 gives (5 - 710) % 720 + 720 = 15, so the angle grows by 15
    // rather than falling by 705.
    val delta = ((step - lastAngleRef.element) % 720 + 720) % 720
    angleRef.element = MathUtils.clamp(
      previous + (if (delta >= 360) delta - 720 else delta),
      minBound,
      maxBound
    )
    lastAngleRef.element = step
    snapAction.invoke()
  }
}
