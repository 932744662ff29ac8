/*
 * Maps each id to one small action run by invoke, which casts arg to the type that case expects.
 * The cases fall into a few groups. Some pull a field out of an entry or app record. Some add
 * steps to a SharedPreferences editor they are handed. Some are settings setters that write a
 * preference and then notify observers. Some act on Compose semantics or graphics layers. Two do
 * more work: id 9 builds and stores a weekly snapshot, and every id above 28 falls to the plan
 * speed setter. A wrong arg type for an id fails with a ClassCastException.
 */
package app.limit

import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.content.edit
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.DayDetail
import app.prefs.PlanSpeedEditor
import app.prefs.SourceEntry
import app.prefs.Limits
import app.prefs.WeeklySnapshot
import app.prefs.formatMinutes
import app.sched.SchedulerUtils
import java.time.LocalDate
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class ActionHandler2(val id: Int) : O5.c_2 {
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> return arg as Int
            // Strips every trailing period from the match, so "3.5.." becomes "3.5".
            1 -> return (arg as MatchResult).value.trimEnd('.')
            2 -> return (arg as SourceEntry).primaryKey
            3 -> return (arg as SourceEntry).secondaryKey
            // Capitalises only the first character with root-locale rules, so "mon" becomes "Mon".
            // An empty string stays empty.
            4 -> return (arg as String).replaceFirstChar { it.titlecase(Locale.ROOT) }
            // Editor cases only queue changes on the editor they are given; nothing is saved until
            // that editor is applied or committed.
            5 -> { (arg as SharedPreferences.Editor).putLong("s_seen", BlockStore.getFocusWallStartMs()); return Unit }
            // Clears the plan: activation time becomes 0, the app list is removed and the limit is
            // switched off, all in one editor.
            6 -> { (arg as SharedPreferences.Editor).putLong("plan_activated_ms", 0L).remove("plan_apps").putBoolean("limit_enabled", false); return Unit }
            7 -> { (arg as SharedPreferences.Editor).putLong("plan_split_picked", BlockStore.todayStartMs()); return Unit }
            8 -> { arg as Intent; return Unit }
            9 -> {
                // arg is an epoch day; the window covers start through start + 6, seven days in
                // order.
                val start = arg as Long
                val log = BlockStore.getLocalHistory()
                val days = (0L..6L).map { offset ->
                    val day = log.optJSONObject(LocalDate.ofEpochDay(start + offset).toString())
                    if (day != null) {
                        val apps = day.optJSONObject("apps")
                        val total = day.optLong("total")
                        val limit = day.optLong("limit")
                        // An empty stored status becomes null here and is written back as ""
                        // below, so the round trip stays stable.
                        val status = day.optString("status").ifEmpty { null }
                        val perApp: Map<String, Long> =
                            if (apps != null) apps.keys().asSequence().associateWith { apps.optLong(it) } else emptyMap()
                        DayDetail(total, limit, status, perApp)
                    } else {
                        null
                    }
                }
                // If none of the seven days has data, it returns null and leaves any stored
                // snapshot untouched.
                if (days.all { it == null }) return null
                val tracked = BlockStore.getAppSet("blocked")
                val snapshot = WeeklySnapshot(start, days, tracked)
                // The stored JSON mirrors the snapshot. Missing days are written as
                // JSONObject.NULL so each day keeps its position 0 to 6.
                val json = JSONObject().put("start", start).put("tracked", JSONArray(tracked.toList()))
                val array = JSONArray()
                for (day in days) {
                    array.put(
                        day?.let {
                            JSONObject().put("total", it.totalMs).put("limit", it.limitMs)
                                .put("status", it.status ?: "").put("apps", JSONObject(it.apps))
                        } ?: JSONObject.NULL
                    )
                }
                // The write is applied asynchronously; the snapshot is returned without waiting
                // for it.
                BlockStore.prefs.edit().putString("weekly_snap", json.put("days", array).toString()).apply()
                return snapshot
            }
            10 -> { arg as Int; return true }
            11 -> return (arg as AppInfo).pkg
            12 -> {
                // edit {} applies by default. The change signal is bumped only after the write, so
                // readers that recompose see the new value.
                BlockStore.prefs.edit { putBoolean("focus_strict", arg as Boolean) }
                // Bumping changeSignal triggers recomposition, and changeListener tells any listener. The
                // settings setters below follow the same order.
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                return Unit
            }
            13 -> {
                BlockStore.prefs.edit { putBoolean("reel_buzz", arg as Boolean) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                return Unit
            }
            14 -> {
                BlockStore.prefs.edit { putBoolean("hu_end", arg as Boolean) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                // This setting also reschedules all jobs, but only when an application context is
                // set; otherwise that step is skipped.
                BlockStore.applicationContext?.let { SchedulerUtils.rescheduleAll(it) }
                return Unit
            }
            15 -> { BlockStore.edit(FlagHandler(1, arg as Boolean), true); return Unit }
            16 -> {
                BlockStore.prefs.edit { putBoolean("reel_bubble", arg as Boolean) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                return Unit
            }
            17 -> {
                BlockStore.prefs.edit { putInt("focus_min", arg as Int) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                return Unit
            }
            18 -> {
                // Only 1 turns this on; 0 or any other number stores false.
                BlockStore.prefs.edit { putBoolean("whitelist_mode", arg as Int == 1) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                return Unit
            }
            19 -> return (arg as AppInfo).label
            20 -> { arg as Boolean; return Unit }
            // Alpha 0 hides the layer while it still takes part in layout.
            21 -> { (arg as GraphicsLayerScope).alpha = 0f; return Unit }
            22 -> { arg as SemanticsPropertyReceiver; return Unit }
            23, 25, 26, 27 -> { (arg as SemanticsPropertyReceiver).heading(); return Unit }
            // Removes ":00 " wherever it appears, so a text like "9:00 AM" becomes "9 AM" while
            // "9:30 AM" stays as it is.
            24 -> return formatMinutes(arg as Int).replace(":00 ", " ")
            28 -> { arg as Boolean; return Unit }
            else -> { // plan speed setter; 0 is always accepted
                val target = arg as Int
                // Unknown speeds and a target equal to the current speed return early, without a
                // write or a notification.
                if ((target != 0 && target !in Limits.PLAN_SPEEDS) || target == BlockStore.getPlanSpeed()) return Unit
                if (!BlockStore.isPlanActivated()) {
                    BlockStore.prefs.edit { putInt("plan_speed", target) }
                    BlockStore.changeSignal.intValue += 1
                    BlockStore.changeListener?.invoke()
                } else {
                    // Once the plan is active, the limit is worked out from the anchor allowance,
                    // at the current speed, from the anchor day to today. That limit goes to the
                    // editor with the new speed.
                    val today = BlockStore.dayIndex(0)
                    val newLimit = Limits.adjustLimit(
                        BlockStore.planAnchorAllowance(), BlockStore.getPlanSpeed(),
                        BlockStore.getPlanAnchorDay(), today,
                    )
                    BlockStore.edit(PlanSpeedEditor(target, newLimit, today), true)
                }
                return Unit
            }
        }
    }
}
