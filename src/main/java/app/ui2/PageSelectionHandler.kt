package app.ui2

import O5.c_2
import androidx.compose.ui.graphics.painter.Painter
import app.prefs.Schedule
import app.ui2.RingDrawing.drawClockFace
import app.ui2.RingDrawing.drawSelector

class PageSelectionHandler(
    val target: Any?,
    val index: Int,
    val extra: Any?,
    val pickState: N.e0_2,
    val kind: Int,
) : c_2 {
    override fun invoke(p1: Any?): Any {
        // Case 0 draws. Every other kind treats p1 as the enabled flag for one schedule.
        when (kind) {
            0 -> {
                val drawScope = p1 as i0.d_2
                val state = target as RingMetrics
                drawClockFace(drawScope, state)
                drawSelector(
                    drawScope,
                    state,
                    minutesToAngle(index),
                    pickState.d() == 1,
                    extra as Painter,
                    0f,
                )
                return Unit
            }
        }
        val enabled = p1 as Boolean
        val entry = target as Schedule
        // Enabling an entry whose startMin is -1 leaves slots untouched and only passes index
        // to pickState.f.
        if (enabled && entry.startMin == -1) {
            pickState.f(index)
        } else {
            val slots = extra as X.s_2<Schedule>
            // Replaces the entry at index with a copy that differs only in enabled.
            slots[index] = entry.copy(enabled = enabled)
        }
        return Unit
    }
}
