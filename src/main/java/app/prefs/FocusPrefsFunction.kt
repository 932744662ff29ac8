/*
 * Bundles four unrelated actions keyed by kind, all driven by the constructor's long: a pause
 * write to preferences, a stale-stop test for usage events, a two-bar drawing and a chart ceiling.
 */
package app.prefs

import android.app.usage.UsageEvents
import android.content.SharedPreferences
import kotlin.math.max

class FocusPrefsFunction(val kind: Int, val timeMillis: Long) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 stores timeMillis as the pause moment and zeroes the stored duration.
            0 -> {
                (p1 as SharedPreferences.Editor)
                .putLong("s_paused", timeMillis)
                .putLong("s_dur", 0L)
            }

            1 -> {
                val event = p1 as Event
                // True only for ACTIVITY_STOPPED events more than 60000 ms before timeMillis.
                return event.type == UsageEvents.Event.ACTIVITY_STOPPED && timeMillis - event.time > 60_000L
            }

            2 -> {
                // timeMillis is reused as the draw color; both bars share it, the 2.5 by 10 unit
                // size and the 1.25 unit corner radius, and differ only in x offset, 2 versus 7.5
                // units.
                val draw = p1 as i0.d_2
                // Drawn on a 12-unit grid.
                val unit = f0.f.d(draw.d()) / 12.0f
                val offset = q0.c_2.f(2 * unit, unit)
                val width = unit * 2.5f
                val height = 10 * unit
                val barSize = a.a_2.f(width, height)
                val radius = unit * 1.25f
                val corner = o4.u0_2.k(radius, radius)
                val drawColor = timeMillis
                i0.d_2.j0(draw, drawColor, offset, barSize, corner, null, 240)

                val bodyOffset = q0.c_2.f(7.5f * unit, unit)
                i0.d_2.j0(
                    draw, drawColor, bodyOffset, a.a_2.f(width, height), o4.u0_2.k(radius, radius), null, 240
                )
            }

            else -> {
                val history = p1 as List<Long>

                // Example: history [100, 400] with timeMillis 300 gives 400 * 1.15 = 460, while an
                // empty list with timeMillis 0 gives 0 and returns the floor of 1.
                val maxVal = (history.maxOrNull() ?: 0L)
                val target = max(maxVal, timeMillis).toFloat()
                val ceiling = target * 1.15f

                return if (ceiling < 1f) 1f else ceiling
            }
        }
        return Unit
    }
}
