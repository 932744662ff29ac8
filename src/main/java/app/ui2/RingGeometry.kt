package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Size and look of a dial ring, in px. The ring's centre line lies inset in from the edge of the square that fits the
 * box; the ring and the arc are strokeWidth wide; a knob takes a touch within touchRadius; two knobs closer than 30
 * steps move overlapOffset in and out so both stay visible and reachable.
 */
class RingMetrics(
    val inset: Float,
    val strokeWidth: Float,
    val touchRadius: Float,
    val overlapOffset: Float,
    val trackColor: Color,
    val arcColor: Color,
    val knobColor: Color,
    val selectedKnobColor: Color,
)

/** A 12-hour dial: 720 minutes make one turn, so a minute is half a degree, clockwise from 12 o'clock. */
fun minutesToAngle(minutes: Int): Float = (minutes % 720) / 2f

/** The point at angleDeg (clockwise from 12 o'clock) on the circle about (cx, cy), as a packed Offset. */
fun pointOnCircle(cx: Float, cy: Float, radius: Float, angleDeg: Float): Long {
    val rad = Math.toRadians(angleDeg.toDouble())
    return N.packFloats(cx + radius * sin(rad).toFloat(), cy - radius * cos(rad).toFloat())
}

/** pointOnCircle as an Offset. */
fun polarToOffset(cx: Float, cy: Float, radius: Float, angleDeg: Float): Offset =
    pointOnCircle(cx, cy, radius, angleDeg).let { Offset(f0.c_2.d(it), f0.c_2.e(it)) }

/** positionToStep for an Offset. */
fun angleToIndex(scope: PointerInputScope, position: Offset, count: Int): Int =
    positionToStep(scope, N.packFloats(position.x, position.y), count)

/** The step (0 until steps, clockwise from 12 o'clock) nearest the angle of position about the centre of the scope. */
fun positionToStep(scope: PointerInputScope, position: Long, steps: Int): Int {
    val dx = f0.c_2.d(position) - scope.size.width / 2f
    val dy = f0.c_2.e(position) - scope.size.height / 2f
    val degrees = (Math.toDegrees(atan2(dx.toDouble(), -dy.toDouble())) + 360) % 360
    return (degrees / 360 * steps).roundToInt() % steps
}

/** The start and end minutes (0..1439) of a range dial, as their states hold them. */
fun startMinutes(state: N.a0_2<Int>): Int = state.value

fun endMinutes(state: N.a0_2<Int>): Int = state.value
