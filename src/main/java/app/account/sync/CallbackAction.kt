/*
 * Packs several unrelated one-argument handlers into one callback class. The constructor's kind
 * picks a branch, and first and second hold the values that branch captured, cast back to the
 * types it expects. Each kind must be built with matching values, because a wrong pairing fails
 * only when invoke runs, with a ClassCastException. Most branches return Unit, but kind 2 returns
 * the snapped slider value and the last two return a handle the caller keeps.
 */
package app.account.sync

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.limit.FlagHandler
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.SliderTables
import app.prefs.ScheduleStatus
import app.theme.colors.AppColors
import app.theme.colors.AppColorsKey
import app.theme.colors.isDark
import app.ui3.Destination
import app.ui3.FalseOnDisposeCallback
import app.prefs.checkEdit
import app.ui2.OffsetAdjustJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

class CallbackAction(val kind: Int, val first: Any?, val second: Any?) : O5.c_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val intent = p1 as Intent
                val schedule = first as Schedule
                intent.putExtra("name", schedule.name)
                // The end time is read in the device's default time zone, so the same
                // LocalDateTime gives a different epoch-millisecond value after a time-zone
                // change.
                intent.putExtra("until", ((second as LocalDateTime).atZone(ZoneId.systemDefault())).toInstant().toEpochMilli())
                intent.putExtra("sleep", schedule.category == 3)
                return Unit
            }
            1 -> {
                val displacement = p1 as Float
                (first as CoroutineScope).launch { OffsetAdjustJob((second as r.d_2<Float, AnimationVector1D>).real, displacement).run() }
                return Unit
            }
            2 -> {
                val value = p1 as Int
                val schedule = first as Schedule?
                val range = second as IntRange
                return if (schedule != null) {
                    // Each 360 units of slider value selects one row of SliderTables.segments:
                    // value 800 gives row 2, and any value from 1440 up stays in row 3.
                    val step = (value / 360).coerceIn(0, 3)
                    val stepBoundaries = SliderTables.segments[step]
                    val stepStart: Int = stepBoundaries[0]
                    val stepEnd: Int = stepBoundaries[1]
                    val stepSize: Int = stepBoundaries[2]
                    // The value's offset into its row, capped at 360, maps linearly from stepStart
                    // to stepEnd. In row 3, value 1500 gives offset 420, which is capped to 360,
                    // so position lands on stepEnd. The result is then snapped to whole stepSize
                    // steps counted from stepStart and clamped to 5..1440, then to range.
                    val position = stepStart + (stepEnd - stepStart) * (value - step * 360).coerceIn(0, 360) / 360.0f
                    (stepStart + ((position - stepStart.toFloat()) / stepSize).roundToInt() * stepSize).coerceIn(5, 1440).coerceIn(range)
                } else {
                    // Without a schedule, the value snaps to multiples of 5 that lie inside range.
                    // For 3..62 the bounds become 5 and 60, and value 23 gives 4.6, which rounds
                    // to 25.
                    val low: Int = (range.first + 4) / 5 * 5
                    val high: Int = range.last / 5 * 5
                    ((value.toFloat() / 5).roundToInt() * 5).coerceIn(low, high)
                }
            }
            3 -> {
                val isEnabled = p1 as Boolean
                val schedule = first as Schedule
                // A schedule row's switch: the schedule switched on or off.
                val switched = schedule.copy(enabled = isEnabled)
                val refused = second as MutableState<Boolean>
                // refused is set before anything is saved, so the row can show the rejection. The
                // switched copy is saved only when checkEdit returns OK for the current local
                // time.
                refused.value = (checkEdit(schedule, switched, BlockStore.localDateTimeNow()) != ScheduleStatus.OK)
                if (!refused.value) {
                    BlockStore.saveSchedule(switched)
                }
                return Unit
            }
            4 -> {
                val destination = second as MutableState<Destination>
                val callback = first as (Boolean) -> Unit
                // The callback receives true whenever the current destination is anything other
                // than MENU.
                callback(destination.value != Destination.MENU)
                return FalseOnDisposeCallback(callback, 1)
            }
            5 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                F0.t_2.d(semantics, (first as String) + " " + (second as String))
                return Unit
            }
            else -> {
                val scope = p1 as DisposableEffectScope
                val appColors = first as AppColors
                val activity = second as ComponentActivity?
                if (activity != null) {
                    val dark = appColors.isDark
                    // The status bar passes 0 for both its light and dark colors. FlagHandler,
                    // with codes 7 and 8 and the theme's isDark, decides how each bar treats
                    // darkness.
                    val statusBarStyle = SystemBarStyle.auto(0, 0) { FlagHandler(7, dark)(it) as Boolean }
                    val navigationBarStyle = SystemBarStyle.auto(AppColorsKey.lightScrim, AppColorsKey.darkScrim) { FlagHandler(8, dark)(it) as Boolean }
                    activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
                }
                // The dispose action is empty, so the edge-to-edge styles stay applied after the
                // effect leaves composition.
                return scope.onDispose { }
            }
        }
    }
}
