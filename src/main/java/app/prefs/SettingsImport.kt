/*
 * Writes an imported settings JSON into a preferences editor in one pass, mixing imported values
 * with state read from BlockStore. Lists, goal, warnings and history are copied directly. Plan
 * keys are written only when skipPlan is false. Schedules are merged so that locked local ones
 * survive, and bedtime is written only when no schedules came in. Keys in the free-form "more"
 * object are filtered by name and value type. The schedule step must run before bedtime, because
 * the bedtime branch reads schedApplied.
 */
package app.prefs

import android.content.SharedPreferences
import org.json.JSONObject

class SettingsImport(
    val blocked: Set<String>,
    val settings: JSONObject,
    val skipPlan: Boolean,
    val commitment: Boolean,
    val history: JSONObject,
    val installDay: String
) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(e: SharedPreferences.Editor) {
        e.putString("blocked", blocked.joinToString(","))
        e.putString("allowed", BlockStore.parseStringSet(settings, "allowed").joinToString(","))
        e.putBoolean("whitelist_mode", settings.optBoolean("whitelist_mode", false))
        e.putInt("goal_min", settings.optInt("goal_min", 120))
        // The limit is switched off on every import, whatever the source held.
        e.putBoolean("limit_enabled", false)
        if (!skipPlan) {
            if (settings.optLong("plan_activated_ms", 0) > 0) {
                e.putLong("plan_activated_ms", settings.getLong("plan_activated_ms"))
            }
            e.putBoolean("plan_split", settings.optBoolean("plan_split", false))
            // Speed and allowance fall back to 10 and 240, and they are written only together with
            // an anchor day.
            if (settings.has("plan_anchor_day")) {
                e.putInt("plan_speed", settings.optInt("plan_speed", 10))
                e.putLong("plan_anchor_day", settings.optLong("plan_anchor_day"))
                e.putInt("plan_anchor_allowance", settings.optInt("plan_anchor_allowance", 240))
            }
        }
        e.putBoolean("warnings_on", settings.optBoolean("warnings_on", true))
        if (settings.has("coach")) e.putInt("coach", settings.optInt("coach", 3))
        val scheds = settings.optJSONArray("schedules")
        var schedApplied = false
        if (scheds != null) {
            val local = BlockStore.getSchedules()
            val incoming = BlockStore.parseSchedules(scheds.toString())
            val t = BlockStore.localDateTimeNow()
            // Local schedules whose edit is not allowed right now win over incoming ones with the same id.
            val forced = local.filter { l ->
                val inc = incoming.find { it.id == l.id }
                checkEdit(l, inc, t) != ScheduleStatus.OK
            }
            // With local A locked and incoming A and C, the result is [C, A]. A local schedule
            // that passes the check and is absent from the import is not kept.
            val others = incoming.filter { inc -> forced.none { it.id == inc.id } }
            // putString returns the editor, so this is true whenever a schedules array was
            // present.
            schedApplied = e.putString("schedules", BlockStore.schedulesToJson(others + forced)) != null
        }
        if (!schedApplied && settings.has("bedtime")) {
            // Bedtime is only taken when no schedule of category 3 exists.
            if (BlockStore.getSchedules().none { it.category == 3 }) {
                e.putInt("bedtime", settings.optInt("bedtime", -1))
            }
        }
        // An explicit false writes nothing, which leaves the stored flag as it was.
        if (!settings.has("onboarded") || settings.optBoolean("onboarded")) e.putBoolean("onboarded", true)
        // Commitment is combined with OR, so once either side is true it stays true.
        e.putBoolean("commitment", commitment || settings.optBoolean("commitment", false))
        e.putString("history", history.toString())
        // This is a string comparison: the imported day replaces the stored one only when it sorts
        // before it.
        if (installDay < BlockStore.getInstallDay()) e.putString("install_day", installDay)
        val more = settings.optJSONObject("more")
        if (more != null) for (k in more.keys()) {
            if (k !in BlockStore.settingKeys && !k.startsWith("onb2_")) continue
            // Booleans go only to boolean keys, ints only to int keys, and strings only to keys in
            // neither list. Other JSON value types are dropped.
            when (val v = more.get(k)) {
                is Boolean -> { if (k in BlockStore.boolSettingKeys) e.putBoolean(k, v) }
                is Int -> { if (k in BlockStore.intSettingKeys) e.putInt(k, v) }
                is String -> {
                    if (k !in BlockStore.boolSettingKeys && k !in BlockStore.intSettingKeys) e.putString(k, v)
                }
                else -> {}
            }
        }
    }
}
