package app.prefs

import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

// Function over a list: mode 0 stores the tasks and mode 1 the schedules into an editor;
// any other mode returns the item at the given index.
internal class ListWriter<T : Any>(
    val mode: Int,
    val items: ArrayList<T>,
) : (Any) -> Any {
    /**
     * Modes 0 and 1 need an editor and others an Int index; a wrong type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any): Any =
        when (mode) {
            0 -> {
                (arg as SharedPreferences.Editor).putString("tasks", JSONArray(items.map {
                    // Mode 0 requires every item to be a Task2.
                    val t = it as Task2
                    JSONObject()
                        .put("id", t.id).put("name", t.name).put("done", t.doneAt)
                        .put("rm", t.remindMin).put("ev", t.everyday).put("em", t.everyMin)
                        .put("wf", t.winFrom).put("wt", t.winTo).put("since", t.since)
                }).toString())
                Unit
            }
            1 -> {
                (arg as SharedPreferences.Editor).putString("schedules", BlockStore.schedulesToJson(items as List<Schedule>))
                Unit
            }
            else -> items[arg as Int]
        }
}
