/*
 * Turns one call into one of nine small behaviours chosen by kind; each branch casts captured and
 * the argument to the types it needs, so a mismatch throws ClassCastException. Some branches only
 * act on the screen, a preferences editor or the task store and then return Unit. Others compute a
 * value: a day name, a slider position, a list or an int. Kind 2 wraps another MultiLambda, so two
 * instances can be chained.
 */
package app.limit

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import app.effects.DisposeLambda
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.Task2
import app.prefs.SliderTables
import org.json.JSONObject
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.roundToInt

// Several small lambda bodies in one class; [kind] selects which one runs.
class MultiLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // The same dark style with colour 0 is passed for both the status and navigation
                // bars.
                val style = SystemBarStyle.dark(0)
                val activity = captured as ComponentActivity?
                activity?.enableEdgeToEdge(style, style)
                DisposeLambda(2)
            }
            // Index 0 gives DayOfWeek.of(1), which is Monday. An index outside 0..6 makes
            // DayOfWeek.of throw.
            1 -> DayOfWeek.of((obj as Int) + 1).getDisplayName(TextStyle.SHORT, captured as Locale)
            // The inner MultiLambda must return text, as kind 1 does, or the CharSequence cast
            // fails.
            2 -> (captured as MultiLambda).invoke(obj as Int) as CharSequence
            3 -> {
                val editor = obj as SharedPreferences.Editor
                // Keys may be any Number and are turned into ints for the key name. The editor is
                // only filled here and the caller applies or commits it.
                for ((key, value) in captured as Map<*, *>) {
                    val intValue = (key as Number).toInt()
                    editor.putString("onb2_$intValue", (value as List<*>).joinToString(","))
                }
                Unit
            }
            4 -> {
                var intValue = obj as Int
                if ((captured as Schedule?) != null) {
                    val segments: List<IntArray> = SliderTables.segments
                    // The search uses the raw value and only the formula below clamps it. A value
                    // above every segment end falls back to index 3, so at least four segments are
                    // expected.
                    var index = segments.indexOfFirst { intValue <= it[1] }
                    if (index < 0) {
                        index = 3
                    }
                    val range = segments[index]
                    val start = range[0]
                    val end = range[1]
                    // position inside the matching segment, each segment spanning 360
                    intValue = (((intValue.coerceIn(0, 1440) - start) * 360).toFloat() / (end - start)).roundToInt() + index * 360
                }
                // With a null Schedule the minute value is returned unchanged.
                intValue
            }
            5 -> {
                // Tasks are read from the store on each call, and the whole list, with only the
                // matching id changed, is written back at 115.
                val tasks: List<Task2> = BlockStore.getTasks()
                val task = captured as Task2
                val now = System.currentTimeMillis()
                val todayStart = BlockStore.todayStartMs()
                val id = task.id
                val updated = tasks.map { t ->
                    if (t.id == id) {
                        // This works as a toggle. A doneAt at or after todayStartMs() is cleared
                        // to 0. Otherwise the task is stamped with the current time, and tasks
                        // that are not everyday get remindMin -1.
                        if (t.doneAt >= todayStart) {
                            t.copy(doneAt = 0L)
                        } else {
                            t.copy(doneAt = now, remindMin = if (t.everyday) t.remindMin else -1)
                        }
                    } else {
                        t
                    }
                }
                BlockStore.saveTasks(updated)
                Unit
            }
            6 -> {
                // A missing key or a null entry yields an empty list instead of null.
                val list = (captured as LinkedHashMap<Any?, Any?>)[obj as Int] as List<*>?
                list ?: emptyList<Any?>()
            }
            7 -> {
                (captured as (Float) -> Any?).invoke(obj as Float)
                Unit
            }
            else -> {
                val key = obj as String
                // A null object gives 0, and optInt also gives 0 for a missing key.
                val json = captured as JSONObject?
                if (json != null) json.optInt(key) else 0
            }
        }
    }
}
