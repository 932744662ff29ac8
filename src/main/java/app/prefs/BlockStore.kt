/*
 * Keeps the app's settings, blocked-app lists, schedules, tasks, focus windows and usage history
 * in one SharedPreferences store, and exposes typed getters and setters over its keys. init must
 * run first. It opens the encrypted store, or plain preferences after one failed retry, then seeds
 * first-install values and runs one-time migrations; most members read prefs directly and throw
 * before that. Writes that notify bump changeSignal and call changeListener, while quiet writes
 * bump only quietSignal. Day-keyed values use dayIndex and dayString, which come from the guarded
 * nowMillis. A focus window stores its length plus its start on both the wall and elapsed clocks,
 * and the time left is recomputed from them on every read.
 */
package app.prefs

import app.account.sync.CloudAccount
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.crash.UncaughtHandler
import app.reels.RefreshTask
import app.refresh.AppRefresh
import app.sched.SchedulerUtils
import app.tasks.TaskReminders
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object BlockStore {
    /** Called after every write that bumps [changeSignal]. */
    @Volatile
    var changeListener: (() -> Unit)? = null

    /** True when encrypted storage could not be opened and plain preferences are in use. */
    val plainFallbackState = mutableStateOf(false)
    /**
     * Reads Compose state, so a composable that checks it recomposes when init switches to the
     * plain fallback.
     */
    val isPlainFallback: Boolean get() = plainFallbackState.value
    /**
     * Written as a comma-joined list into "blocked" only on first install, when init finds no
     * install_day.
     */
    val defaultBlockedApps = setOf(
        "com.instagram.android",
        "com.snapchat.android",
        "com.facebook.katana",
        "com.facebook.lite",
        "com.google.android.youtube",
        "com.whatsapp",
        "com.zhiliaoapp.musically",
        "com.ss.android.ugc.trill"
    )
    /**
     * Within this object it guards the read-merge-write of reels_hist in importBackup.
     */
    val dataLock = Any()

    /** Bumped by [edit] with notify = true and by setters that also call [changeListener]. */
    val changeSignal = mutableIntStateOf(0)

    /** Bumped by [edit] with notify = false. */
    val quietSignal = mutableIntStateOf(0)

    /**
     * Assigned once in init; reading it earlier throws, which is why nowMillis checks
     * isInitialized first.
     */
    @Volatile
    lateinit var prefs: SharedPreferences

    var applicationContext: Context? = null
    /**
     * Paired with cachedSchedules: the list is reused while the stored JSON string is equal to
     * this copy.
     */
    var cachedSchedulesJson: String? = null
    var cachedSchedules: List<Schedule> = emptyList()
    /**
     * Once set, nothing here resets it, so the boot count and both guard flags are read from prefs
     * once per process and later changes to them are not picked up.
     */
    var clockLoaded = false
    /**
     * -1 means boot_count could not be read, which turns the clock guard off in nowMillis.
     */
    var bootCount = -1
    var clockAnchor: ClockAnchor? = null
    var clockGuard = true
    var clockBackGuard = true
    /**
     * Setting keys grouped by stored type; settingKeys also holds string and JSON-valued keys such
     * as tasks and user_name.
     */
    val boolSettingKeys = setOf("reel_buzz", "rb_on", "reel_bubble", "hu_on", "hu_end", "grey_on", "task_remind")
    val intSettingKeys = setOf("rb_after", "rb_min", "hu_min", "hu_sound", "rb_size")
    val settingKeys = setOf(
        "reel_buzz", "rb_on", "rb_after", "rb_min", "reel_bubble", "rb_size", "hu_on", "hu_min",
        "hu_sound", "hu_end", "hu_tone", "grey_on", "tasks", "task_remind", "user_name", "weekly_snap"
    )

    /**
     * Always false on the plain fallback, matching init removing owner_free from plain storage.
     */
    val isOwnerFree: Boolean get() = if (isPlainFallback) false else prefs.getBoolean("owner_free", false)
    /**
     * Cloud backups wait while the plain fallback is in use ("no backup", as init logs it then).
     */
    val isBackupPaused: Boolean get() = isPlainFallback
    /**
     * A missing or non-array key gives an empty set, and repeated entries collapse into one.
     */
    fun parseStringSet(o: JSONObject, k: String): Set<String> =
        o.optJSONArray(k)?.let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
            ?: emptySet()

    /**
     * A plan counts as activated once a positive activation timestamp is stored.
     */
    fun isPlanActivated(): Boolean = prefs.getLong("plan_activated_ms", 0L) > 0L

    /** Days left in the first plan week; 0 without a plan or when owner-free. */
    fun getPlanDaysLeft(): Int {
        if (!isPlanActivated() || isOwnerFree) return 0
        // Example: activated on day 100 and today is day 103 gives 7 - 3 = 4. A clock set before
        // activation (difference -2) gives 9, clamped to 7; ten days later gives -3, clamped to 0.
        return (7 - (dayIndex() - planActivatedDay())).coerceIn(0L, 7L).toInt()
    }

    fun isWeeklyOn(): Boolean {
        return prefs.getBoolean("weekly_on", true)
    }

    fun isCommitment(): Boolean = prefs.getBoolean("commitment", false)

    fun isWhitelistMode(): Boolean = prefs.getBoolean("whitelist_mode", false)

    /**
     * fs_n is valid only for the day stored in fs_day; on any other day this returns 0, so the
     * count resets without a write.
     */
    fun getFsCount(): Int = if (prefs.getString("fs_day", "") == dayString()) prefs.getInt(
        "fs_n",
        0
    ) else 0

    fun planAnchorAllowance(): Int = prefs.getInt("plan_anchor_allowance", 240)

    /**
     * Falls back to today's index when no anchor is stored.
     */
    fun getPlanAnchorDay(): Long = prefs.getLong("plan_anchor_day", dayIndex())

    fun isPlanSplitPicked(): Boolean {
        if (isOwnerFree || !isPlanActivated()) return false
        // True only while plan_split_picked holds exactly the start of today as returned by
        // todayStartMs.
        return prefs.getLong("plan_split_picked", 0L) == todayStartMs()
    }

    /** From plan_split_from on, plan_split_next applies instead of plan_split. */
    fun isPlanSplitActive(): Boolean {
        // With a positive switch time, plan_split_next takes effect once the guarded clock reaches
        // it, and plan_split applies before then; without one, only plan_split is read.
        prefs.getLong("plan_split_from", 0L).let { from ->
            if (from > 0L) return if (nowMillis() >= from) prefs.getBoolean("plan_split_next", false) else prefs.getBoolean("plan_split", false)
        }
        return prefs.getBoolean("plan_split", false)
    }

    /** The split last picked, as SettingsContent3's note names it: a flip still waiting for its day, else plan_split. */
    fun lastPickedPlanSplit(): Boolean =
        if (prefs.getLong("plan_split_from", 0L) > 0L) prefs.getBoolean("plan_split_next", false) else prefs.getBoolean("plan_split", false)

    /**
     * rb_until is ignored while rb_on is off.
     */
    fun getRbUntil(): Long = if (isRbOn()) prefs.getLong("rb_until", 0L) else 0L

    fun startFocus(durationMs: Long, ctx: Context, strict: Boolean) {
        // Example: 30,000 ms becomes 60,000 and 5 hours becomes 14,400,000.
        val dur = durationMs.coerceIn(60_000L, 4 * 60 * 60_000L) // between 1 min and 4 hours
        // The whole duration is credited up front; stopFocus later subtracts the unused remainder.
        addFocusSpent(dur)
        // Written with notify = true so observers of changeSignal refresh when the window starts.
        edit(SessionStartEditor(dur, ctx, strict), true)
        UsageTracker.info(
            "lock started: focus ${dur / 60_000} min${if (strict) " strict" else ""}"
        )
    }

    /** Stops the running focus window immediately; s_wall, s_seen and s_strict stay untouched. */
    fun stopFocus() {
        // The remainder must be read before s_dur is cleared, because getFocusLeftMs returns 0
        // once s_dur is 0. Without a stored context, nothing is subtracted.
        applicationContext?.let { addFocusSpent(-getFocusLeftMs(it)) }
        // A zero s_dur makes getFocusLeftMs return 0, and isFocusJustEnded false, since that
        // check needs dur > 0.
        prefs.edit().putLong("s_dur", 0L).apply()
        changeSignal.intValue++
        changeListener?.invoke()
        UsageTracker.info("lock ended: focus stopped early")
    }

    /** Starts a focus session of the set length, then runs [requestPermission] (PendingActionRunner's start). */
    fun startSession(ctx: Context, requestPermission: () -> Unit) {
        app.ui3.PendingActionRunner(ctx) { requestPermission() }.invoke()
    }

    /** Pauses a non-strict session: its time left is kept as s_paused and taken off today's focus total. */
    fun pauseSession(ctx: Context) {
        val left = getFocusLeftMs(ctx)
        if (left > 0L && !isSessionStrict()) {
            addFocusSpent(-left)
            edit(FocusPrefsFunction(0, left), true)
        }
    }

    /** Starts the paused session again with its time left, when [canStart] (ActionCallback kind 1). */
    fun resumeSession(ctx: Context, canStart: Boolean) = app.limit.ActionCallback(1, ctx, canStart).invoke()

    /** The focus page's length picker (ActionHandler2 kind 17). */
    fun setDurationMinutes(minutes: Int) = app.limit.ActionHandler2(17).invoke(minutes)

    /** The focus page's blocked/allowed switch (ActionHandler2 kind 18, which takes 1 for allowed). */
    fun setWhitelist(v: Boolean) = app.limit.ActionHandler2(18).invoke(if (v) 1 else 0)

    fun isFocusStrict(): Boolean = prefs.getBoolean("focus_strict", false)
    fun getFocusWallStartMs(): Long = prefs.getLong("s_wall", 0L)

    /** The focus session's events on the wall clock: 0 its start, 1 its end as set (start plus its length). */
    fun eventTimeMillis(which: Int): Long = getFocusWallStartMs() + if (which == 1) getFocusDurationMs() else 0L

    fun isSessionStrict(): Boolean = prefs.getBoolean("s_strict", false)

    /**
     * Converts the history JSON into a map keyed by epoch day; missing fields default to an empty
     * status and zero totals.
     */
    fun getHistory(): HashMap<Long, DayRecord> {
        val local = getLocalHistory()
        val map = hashMapOf<Long, DayRecord>()
        val keys = local.keys()
        while (keys.hasNext()) {
            val dateStr = keys.next()
            try {
                val key = LocalDate.parse(dateStr).toEpochDay()
                local.optJSONObject(dateStr)?.let { o ->
                    map[key] = DayRecord(o.optString("status"), o.optLong("total"), o.optLong("limit"))
                }
            } catch (e: Exception) {
                // Keys that are not ISO dates are skipped, and so are values that are not objects.
                continue
            }
        }
        return map
    }

    fun getGoalMinutesToday(): Int {
        val now = nowMillis()
        // Shifts now by the current zone offset and floor-divides by one day. Example: now = 19000
        // days plus 1 h in UTC, with offset +2 h, gives day 19000.
        return goalMinutesFor(Math.floorDiv(now + TimeZone.getDefault().getOffset(now), 86_400_000L))
    }

    /**
     * An unknown id leaves the list unchanged, but it is still saved and everything is
     * rescheduled.
     */
    fun removeSchedule(id: String) =
        saveSchedules(getSchedules().filterNot { it.id == id })

    fun isLongTaskAlarm(): Boolean = prefs.getBoolean("long_task_alarm", true)

    /** Derives hu_end and hu_sound once from the per-schedule ring settings. */
    fun migrateRingEnd() {
        // Having hu_end stored marks the migration as done, and the migration always writes
        // hu_end, so it runs at most once.
        if (prefs.contains("hu_end")) return
        val arr = try {
            // Unreadable schedules JSON counts as no schedules, so hu_end becomes false.
            JSONArray(prefs.getString("schedules", "[]"))
        } catch (e: Exception) {
            JSONArray()
        }
        val list = (0 until arr.length()).mapNotNull { arr.optJSONObject(it) }
        val editor = prefs.edit().putBoolean("hu_end", list.any { it.optBoolean("ring_end", false) })
        // hu_sound is set to 3 only when some schedule had sound 3; otherwise it stays unset and
        // its getter returns 0.
        if (list.any { it.optInt("sound", -1) == 3 }) {
            editor.putInt("hu_sound", 3)
        }
        editor.apply()
    }

    fun isOnboarded(): Boolean = prefs.getBoolean("onboarded", false)

    /** 1 once the login screen is done with (signed in, or going on as a guest). */
    val loginState = mutableStateOf(0)

    /** Run once the login is done, before the login screen's own next step. */
    var onLoginComplete: (() -> Unit)? = null

    /** The start shows the login screen until login_done is set. */
    fun setLoginDone(v: Boolean) {
        prefs.edit { putBoolean("login_done", v) }
    }

    /**
     * Both builder and create can throw, for example on keystore trouble; init catches this,
     * retries once and then falls back.
     */
    fun createSecurePrefs(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            "bh_secure",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** Invalid entries are skipped. */
    fun parseSchedules(json: String): List<Schedule> {
        // A string that is not a JSON array gives an empty list.
        val arr = try {
            JSONArray(json)
        } catch (e: Exception) {
            return emptyList()
        }
        // Entries that are not objects, or that lack id, start or end, throw and are dropped; the
        // optional fields take the defaults shown.
        return (0 until arr.length()).mapNotNull { i ->
            try {
                val o = arr.getJSONObject(i)
                val apps = o.optJSONArray("apps")
                val schedule = Schedule(
                    o.getString("id"),
                    o.optString("name"),
                    o.optInt("category", 4),
                    o.optString("group"),
                    o.getInt("start"),
                    o.getInt("end"),
                    o.optInt("early", 0),
                    o.optInt("days", 127),
                    apps?.let { a -> (0 until a.length()).map { a.getString(it) }.toSet() } ?: emptySet(),
                    o.optBoolean("enabled", true),
                    o.optInt("ring", -1),
                    o.optBoolean("alarm", true)
                )
                // Parsed entries that hasValidWindow rejects are dropped as well.
                if (hasValidWindow(schedule)) schedule else null
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getFocusPausedMs(): Long = prefs.getLong("s_paused", 0L)

    fun getPlanActivatedMs(): Long = prefs.getLong("plan_activated_ms", 0L)

    /**
     * Stored text that is not valid JSON gives an empty object.
     */
    fun getReelsHistory(): JSONObject = try {
        JSONObject(prefs.getString("reels_hist", "{}")!!)
    } catch (e: Exception) {
        JSONObject()
    }

    /** Focus time still left; measured on the elapsed clock while the device has not rebooted. */
    fun getFocusLeftMs(ctx: Context): Long {
        // A boot count of -1 means it is unknown, which forces the wall-clock path; the stored
        // default of -2 means a missing s_boot never matches.
        val boot = Settings.Global.getInt(ctx.contentResolver, "boot_count", -1)
        val dur = prefs.getLong("s_dur", 0L)
        val sameBoot = boot != -1 && boot == prefs.getInt("s_boot", -2)
        val elapsedNow = SystemClock.elapsedRealtime()
        val startElapsed = prefs.getLong("s_el", 0L)
        val wallNow = System.currentTimeMillis()
        val startWall = prefs.getLong("s_wall", 0L)
        // Returns 0 when no window is stored.
        if (dur <= 0L) return 0L
        // Within the same boot the elapsed clock is used, so changing the wall clock cannot
        // stretch or shorten the window.
        val passed = if (sameBoot) elapsedNow - startElapsed else wallNow - startWall
        // Example: dur 1,800,000 with 600,000 ms passed leaves 1,200,000. A negative passed time,
        // such as a wall clock set back, counts as 0 and gives the full duration.
        return (dur - (if (passed >= 0L) passed else 0L)).coerceIn(0L, dur)
    }

    /** Replaces the schedule with the same id, or appends it. */
    fun saveSchedule(schedule: Schedule) {
        // A schedule that is saved stops being the one marked in sleep_later.
        if (schedule.id == prefs.getString("sleep_later", "")) {
            prefs.edit().remove("sleep_later").apply()
        }
        val list = getSchedules()
        // Replacing keeps the schedule's position in the list.
        if (list.any { it.id == schedule.id }) {
            saveSchedules(list.map { if (it.id == schedule.id) schedule else it })
            return
        }
        saveSchedules(list + schedule)
    }

    /**
     * The stored value is comma-joined. An empty but present string gives an empty set, and the
     * fallback is used only when the key is missing.
     */
    fun getPlanApps(): Set<String> {
        val v = prefs.getString("plan_apps", null)
        if (v != null) {
            return v.split(',').filter { it.isNotEmpty() }.toSet()
        }
        // Falls back to the blocked apps, leaving out those of category 3.
        return getAppSet("blocked").filter { AppCategories.categoryOf(it) != 3 }.toSet()
    }

    /**
     * Writes the same keys that parseSchedules reads, so a save followed by a load round-trips.
     */
    fun schedulesToJson(list: List<Schedule>): String =
        JSONArray(list.map { s ->
            JSONObject().put("id", s.id).put("name", s.name).put("category", s.category).put("group", s.group)
                .put("start", s.startMin).put("end", s.endMin).put("early", s.earlyMin).put("days", s.days)
                .put("apps", JSONArray(s.apps.toList())).put("enabled", s.enabled)
                .put("ring", s.ringMin).put("alarm", s.alarm)
        }).toString()

    fun getPlanSpeed(): Int = prefs.getInt("plan_speed", 10)

    /**
     * The core-ktx edit block applies asynchronously by default, then observers are notified.
     */
    fun setGuest(v: Boolean) {
        prefs.edit { putBoolean("guest", v) }
        changeSignal.intValue++
        changeListener?.invoke()
    }

    /** Guest mode: the app is used without an account, so nothing is backed up. */
    fun isGuestMode(): Boolean = prefs.getBoolean("guest", false)

    /** Whether a Google account is signed in, whose cloud copy the settings are backed up to. */
    fun isRegistered(): Boolean = CloudAccount.isSignedIn

    fun setHeadsUpOn(v: Boolean) {
        prefs.edit { putBoolean("hu_on", v) }
        changeSignal.intValue++
        changeListener?.invoke()
        // Scheduled alarms are rebuilt because the heads-up setting changed.
        applicationContext?.let { SchedulerUtils.rescheduleAll(it) }
    }

    fun getRbAfter(): Int = prefs.getInt("rb_after", 20)

    fun saveSchedules(list: List<Schedule>) {
        // apply updates the in-memory map at once, so the rescheduling that follows reads the new
        // list through getSchedules.
        edit(ListWriter(1, ArrayList(list)), true)
        applicationContext?.let { SchedulerUtils.rescheduleAll(it) }
    }

    fun setTaskAlarmNames(names: String) {
        prefs.edit().putString("task_alarm_names", names).apply()
    }

    fun getRbMin(): Int = prefs.getInt("rb_min", 5)

    fun setTaskAlarmStart(ms: Long) {
        prefs.edit().putLong("task_alarm_start", ms).apply()
    }

    fun isRbOn(): Boolean = prefs.getBoolean("rb_on", false)

    fun saveTasks(list: List<Task>) {
        // Task reminders are rebuilt after the list is stored.
        edit(ListWriter(0, ArrayList(list)), true)
        applicationContext?.let { TaskReminders.rescheduleAll(it) }
    }

    /**
     * Adds a task from the task editor, or updates [task] (its done time kept): its slot is startMin for durationMin
     * minutes (winTo -1 when the duration is not positive), its reminder reminderMin (-1 = none), and its reminders
     * count from now or from the start of a later [date]. saveTasks re-arms the reminders.
     */
    fun saveTask(ctx: Context, task: Task?, name: String, date: LocalDate, startMin: Int, durationMin: Int, reminderMin: Int) {
        val since = maxOf(System.currentTimeMillis(), DayUtil.dayRange(date.toEpochDay(), ZoneId.systemDefault()).first)
        fun edited(t: Task) = t.copy(name = name, since = since, remindMin = reminderMin, winFrom = startMin,
            winTo = if (durationMin > 0) (startMin + durationMin) % 1440 else -1)
        saveTasks(if (task == null) getTasks() + edited(Task(UUID.randomUUID().toString(), name, since))
            else getTasks().map { if (it.id == task.id) edited(it) else it })
    }

    fun deleteTask(id: String) = saveTasks(getTasks().filterNot { it.id == id })

    fun isReelBubbleOn(): Boolean = prefs.getBoolean("reel_bubble", true)

    fun getRbSize(): Int = prefs.getInt("rb_size", 100)

    fun isReelBuzzOn(): Boolean = prefs.getBoolean("reel_buzz", true)

    fun getReelLimit(): Int = prefs.getInt("reel_limit", 0)

    fun isReelsAutoOff(): Boolean = prefs.getBoolean("reels_auto_off", false)

    fun isReelsEverOn(): Boolean = prefs.getBoolean("reels_ever_on", false)

    fun isReelsOn(): Boolean = prefs.getBoolean("reels_on", true)

    fun isRepeatDnd(): Boolean = prefs.getBoolean("repeat_dnd", false)

    /** Parsed schedules, re-parsed only when the stored JSON changed. */
    fun getSchedules(): List<Schedule> {
        // A missing key counts as an empty array.
        val json = prefs.getString("schedules", "[]") ?: "[]"
        // Any difference in the stored string triggers a re-parse; an equal string reuses the
        // parsed list.
        if (json != cachedSchedulesJson) {
            cachedSchedules = parseSchedules(json)
            cachedSchedulesJson = json
        }
        return cachedSchedules
    }

    fun getFocusDurationMs(): Long = prefs.getLong("s_dur", 0L)

    /** Duration of a focus window that just ended and has not been shown yet, else 0. */
    fun getJustEndedFocusMs(ctx: Context): Long {
        // s_seen holds the wall start of the last window already shown, so once it equals s_wall
        // this returns 0.
        if (isFocusJustEnded(ctx) && prefs.getLong("s_seen", 0L) != getFocusWallStartMs()) {
            return getFocusDurationMs()
        }
        return 0L
    }

    /**
     * A missing or empty value gives an empty set. Blank pieces are dropped; other pieces are kept
     * as they are, without trimming.
     */
    fun getAppSet(key: String): Set<String> =
        (prefs.getString(key, "") ?: "").split(",").filter { !it.isBlank() }.toSet()

    fun getTaskAlarmNames(): String = prefs.getString("task_alarm_names", "") ?: ""

    fun getTaskAlarmStart(): Long = prefs.getLong("task_alarm_start", 0L)

    /** Applies [block] to one editor; notify = true bumps [changeSignal] and calls [changeListener], else [quietSignal]. */
    fun edit(block: (SharedPreferences.Editor) -> Any?, notify: Boolean) {
        val editor = prefs.edit()
        block(editor)
        editor.apply()
        if (notify) {
            changeSignal.intValue++
            changeListener?.invoke()
            return
        }
        quietSignal.intValue++
    }

    /** The plan's fields as one value: [transform] changes a copy, and what it changed is written back. */
    fun update(transform: (PlanState) -> PlanState, notify: Boolean) {
        val old = PlanState(getGoalMinutesToday(), getPlanDaysLeft(), isPlanSplitPicked(), isPlanSplitActive(), false, false, false)
        val new = transform(old)
        edit({ e ->
            if (new.goalMinutesToday != old.goalMinutesToday) e.putInt("goal_min", new.goalMinutesToday)
            // Days left count from the activation day, so one more day left moves it a day later.
            if (new.planDaysLeft != old.planDaysLeft) {
                e.putLong("plan_activated_ms", getPlanActivatedMs() + (new.planDaysLeft - old.planDaysLeft) * 86_400_000L)
            }
            if (new.planSplitPicked && !old.planSplitPicked) app.limit.ActionHandler2(7).invoke(e)
            // plan_split is written with any pending flip cleared, else a flip already due would still decide.
            if (new.planSplitActive != old.planSplitActive) app.limit.FlagHandler(2, new.planSplitActive).invoke(e)
            // A pending flip keeps the current mode today and takes the target from tomorrow.
            if (new.planSplitFlipPending) PlanSplitEditor(new.planSplitFlipStartReal, new.planSplitFlipTarget).invoke(e)
        }, notify)
    }

    /** Wipes every setting (the hidden reset) and tells the screens. */
    fun clearAll() = edit({ it.clear() }, true)

    fun isTaskRemind(): Boolean = prefs.getBoolean("task_remind", false)

    /**
     * Entries lacking id or name are dropped; em is clamped to 0..1440; unreadable JSON gives an
     * empty list.
     */
    fun getTasks(): List<Task> = try {
        val arr = JSONArray(prefs.getString("tasks", "[]"))
        (0 until arr.length()).mapNotNull { i ->
            try {
                val o = arr.getJSONObject(i)
                Task(
                    o.getString("id"),
                    o.getString("name"),
                    o.optLong("done", 0L),
                    o.optInt("rm", -1),
                    o.optBoolean("ev", false),
                    o.optInt("em", 0).coerceIn(0, 1440),
                    o.optInt("wf", -1),
                    o.optInt("wt", -1),
                    o.optLong("since", 0L)
                )
            } catch (e: Exception) {
                null
            }
        }
    } catch (e: Exception) {
        emptyList()
    }

    fun planActivatedDay(): Long {
        val zone = ZoneId.systemDefault()
        // Maps the activation time to its local day start in the system zone, then to an epoch
        // day.
        return Instant.ofEpochMilli(Limits.dayStartMs(getPlanActivatedMs(), zone)).atZone(zone).toLocalDate().toEpochDay()
    }

    /**
     * Capitalises the first letter of each space-separated word. Example: "night owl" becomes
     * "Night Owl"; repeated spaces are kept, because empty pieces survive the split.
     */
    fun getUserName(): String =
        (prefs.getString("user_name", "") ?: "").split(' ')
            .joinToString(" ") { it.replaceFirstChar { c -> c.uppercaseChar() } }

    fun getBubbleY(): Int = prefs.getInt("bub_y", -1)

    fun isWarningsOn(): Boolean = prefs.getBoolean("warnings_on", true)

    fun isCloudSynced(): Boolean = prefs.getBoolean("cloud_synced", true)

    fun isEnglishBlockLines(): Boolean = prefs.getBoolean("english_block_lines", true)

    fun getFocusMin(): Int = prefs.getInt("focus_min", 30)

    fun getLocalHistory(): JSONObject = try {
        JSONObject(prefs.getString("history", "{}")!!)
    } catch (e: Exception) {
        JSONObject()
    }

    /**
     * False until init has stored the application context.
     */
    fun isFocusActive(): Boolean {
        val ctx = applicationContext
        return ctx != null && getFocusLeftMs(ctx) > 0L
    }

    fun isHeadsUpAtEnd(): Boolean = prefs.getBoolean("hu_end", false)

    fun getHeadsUpMin(): Int = prefs.getInt("hu_min", 0)

    /** True when a focus window ran out within the last 12 hours. */
    fun isFocusJustEnded(ctx: Context): Boolean {
        // Example: a one-hour window that started at 10:00 reports true from 11:00 until 23:00.
        val dur = getFocusDurationMs()
        val remaining = getFocusLeftMs(ctx)
        val start = getFocusWallStartMs()
        val now = System.currentTimeMillis()
        if (dur > 0L && remaining == 0L) {
            val since = now - (start + dur)
            // The elapsed time since the end is measured on the wall clock. A clock set back
            // before the end makes since negative, which gives false.
            if (0L <= since && since < 43_200_000L) {
                return true
            }
        }
        return false
    }

    fun isHeadsUpOn(): Boolean = prefs.getBoolean("hu_on", true)

    fun getHeadsUpSound(): Int = prefs.getInt("hu_sound", 0)

    fun getLockChecks(): JSONObject = try {
        JSONObject(prefs.getString("lock_checks", "{}")!!)
    } catch (e: Exception) {
        JSONObject()
    }

    /** Sum of the lock checks over the last [days] days, today included. */
    fun countLockChecks(days: Int): Int {
        val checks = getLockChecks()
        var total = 0
        for (i in 0 until days) {
            total += checks.optInt(dayString(-i))
        }
        return total
    }

    /**
     * An activated plan turns limits on whatever limit_enabled holds.
     */
    fun isLimitEnabled(): Boolean = isPlanActivated() || prefs.getBoolean("limit_enabled", false)

    fun setLimitEnabled(v: Boolean) = edit({ it.putBoolean("limit_enabled", v) }, true)

    /** The daily limit in minutes is the day's goal (goal_min); the daily limit on opens is limit_count. */
    fun getLimitMinutes(): Int = prefs.getInt("goal_min", 120)

    fun setLimitMinutes(v: Int) = edit({ it.putInt("goal_min", v) }, true)

    fun getLimitCount(): Int = prefs.getInt("limit_count", 0)

    /** The days the usage history holds on which the blocked apps were used. */
    fun getHistoryCount(): Int = getHistory().values.count { it.totalMs > 0L }

    /** The blocked apps' use the usage history holds, today's so far included. */
    fun getHistoryUsedMs(): Long = getHistory().values.sumOf { it.totalMs }

    /** The days the usage history holds before the day at [offset] (0 today). */
    fun getHistoryDaysBefore(offset: Int): Long = dayIndex(offset).let { day -> getHistory().keys.count { it < day }.toLong() }

    fun setLimitCount(v: Int) = edit({ it.putInt("limit_count", v) }, true)

    /** Time until the daily limit starts over (the next day's start) once today's is used up, or 0. */
    fun getCooldownMs(ctx: Context): Long = if (isLimitEnabled() && UsageTracker.assembleTodayUsage(ctx).let { UsageTracker.blockedUsageMs(ctx, it) >= UsageTracker.getBlockedUsageLimit(ctx, it) }) dayStartMs(1) - nowMillis() else 0L

    /** Turns the old single bedtime setting into a schedule. */
    fun migrateBedtime() {
        // The stored bedtime key is the only trigger; importBackup also calls this after
        // restoring.
        if (!prefs.contains("bedtime")) return
        val schedule = nightSchedule(
            prefs.getInt("bedtime", -1),
            getAppSet("blocked"),
            UUID.randomUUID().toString()
        )
        // bedtime is removed even when fromBedtime returns null, so each stored value is migrated
        // at most once.
        val editor = prefs.edit().remove("bedtime")
        if (schedule != null) {
            // Written straight into this editor, not through saveSchedules, so no signal is bumped
            // and nothing is rescheduled here.
            editor.putString("schedules", schedulesToJson(getSchedules() + schedule))
        }
        editor.apply()
    }

    /** Current time, corrected by the clock guard when it is enabled. */
    @Synchronized
    fun nowMillis(): Long {
        // Synchronized because the lazy load and anchor update below change shared fields.
        val now = System.currentTimeMillis()
        val ctx = applicationContext ?: return now
        // Before init it returns the raw system time, without touching prefs.
        if (!::prefs.isInitialized) return now
        if (!clockLoaded) {
            clockLoaded = true
            bootCount = Settings.Global.getInt(ctx.contentResolver, "boot_count", -1)
            clockGuard = prefs.getBoolean("clock_guard", true)
            clockBackGuard = prefs.getBoolean("clock_back_guard", true)
            // A stored ck_boot of -1 means no anchor has been saved yet.
            val boot = prefs.getInt("ck_boot", -1)
            clockAnchor = if (boot == -1) {
                null
            } else {
                ClockAnchor(boot, prefs.getLong("ck_wall", 0L), prefs.getLong("ck_el", 0L))
            }
        }
        // A boot count of -1 skips the guard and returns the raw time.
        if (clockGuard && bootCount != -1) {
            val reading = SchedulerUtils.guardClock(clockAnchor, bootCount, now, SystemClock.elapsedRealtime(), clockBackGuard)
            // A new anchor is kept in memory and also saved, so the next process starts from it.
            if (reading.anchor != clockAnchor) {
                clockAnchor = reading.anchor
                prefs.edit().putInt("ck_boot", reading.anchor.boot).putLong("ck_wall", reading.anchor.wall)
                    .putLong("ck_el", reading.anchor.elapsed).apply()
            }
            // Every day-based key in this object uses this corrected time.
            return reading.now
        }
        return now
    }

    /**
     * Start of the current local day, in milliseconds, taken from the guarded clock.
     */
    fun todayStartMs(): Long = Limits.dayStartMs(nowMillis(), ZoneId.systemDefault())

    fun setBlockedApps(v: Set<String>) {
        // mergeBlockedApps receives the current set, the new set, the plan apps and whether a plan week is
        // still running, and returns the set to store.
        val set = Limits.mergeBlockedApps(getAppSet("blocked"), v, getPlanApps(), getPlanDaysLeft() > 0)
        edit(StringSetEditor(set, 0), true)
        // RefreshTask is posted to the main looper, so it runs on the main thread after this call
        // returns.
        Handler(Looper.getMainLooper()).post(RefreshTask(3))
    }

    /**
     * rb_base counts only for the day stored in rb_day; other days read as 0.
     */
    fun getRbBase(): Int =
        if (prefs.getString("rb_day", "") == dayString(0)) prefs.getInt("rb_base", 0) else 0

    /**
     * Same day check as getRbBase: seconds recorded for another day read as 0.
     */
    fun getReelsSecToday(): Int =
        if (prefs.getString("reels_sec_day", "") == dayString(0)) prefs.getInt("reels_sec", 0) else 0

    /** Adds [ms] (may be negative) to today's focus total, never below 0. */
    fun addFocusSpent(ms: Long) {
        // Rewrites fs_day to today and carries fs_n over through getFsCount, which is 0 on a new
        // day, so a stale day's values are reset.
        val editor = prefs.edit().putString("fs_day", dayString(0)).putInt("fs_n", getFsCount())
        // getFocusSpentMs is 0 when fs_day is another day, so the first call of a day starts from
        // 0.
        val total = getFocusSpentMs() + ms
        // Example: 1,200,000 spent plus -1,500,000 gives -300,000, which is stored as 0.
        editor.putLong("fs_ms", if (total < 0L) 0L else total).apply()
    }

    fun getReelsCountToday(): Int =
        if (prefs.getString("reels_day", "") == dayString(0)) prefs.getInt("reels_n", 0) else 0

    /** Goal for [day]; past days use the limit recorded in the history when there is one. */
    fun goalMinutesFor(day: Long): Int {
        // The plan allowance is always computed for today (dayIndex(0)), whatever day is asked
        // for.
        val goal = if (isPlanActivated()) {
            val allowance = planAnchorAllowance()
            val anchorDay = getPlanAnchorDay()
            Limits.adjustLimit(allowance, getPlanSpeed(), anchorDay, dayIndex(0))
        } else {
            prefs.getInt("goal_min", 120)
        }
        // Example: a past day whose history limit is 5,400,000 ms gives 90 minutes; a past day
        // with no limit gets the goal computed above.
        if (day < dayIndex(0)) {
            val record = getLocalHistory().optJSONObject(LocalDate.ofEpochDay(day).toString())
            val limit = record?.optLong("limit") ?: 0L
            if (limit > 0L) {
                return (limit / 60_000L).toInt()
            }
        }
        return goal
    }

    fun dayIndex(offset: Int = 0): Long {
        val now = nowMillis()
        val zone = ZoneId.systemDefault()
        // offset is added in days, so -1 is yesterday.
        return Instant.ofEpochMilli(Limits.dayStartMs(now, zone)).atZone(zone).toLocalDate().toEpochDay() + offset
    }

    /**
     * The pattern is formatted with the default locale.
     */
    fun formatDay(offset: Int, pattern: String): String =
        LocalDate.ofEpochDay(dayIndex(offset)).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    fun dayStartMs(offset: Int): Long =
        DayUtil.dayRange(dayIndex(offset), ZoneId.systemDefault()).first

    /**
     * An ISO yyyy-MM-dd string; history, lock_checks and the day-tagged counters are all keyed by
     * it.
     */
    fun dayString(offset: Int = 0): String = LocalDate.ofEpochDay(dayIndex(offset)).toString()

    fun getFocusSpentMs(): Long =
        if (prefs.getString("fs_day", "") == dayString(0)) prefs.getLong("fs_ms", 0L) else 0L

    /** Restores a backup; refused while focus runs or when the JSON is not this app's. */
    fun importBackup(json: String): Boolean {
        // Refused while a focus window is running, so a restore cannot change the blocked set
        // mid-session.
        if (isFocusActive()) return false
        val backup = try {
            JSONObject(json)
        } catch (e: Exception) {
            return false
        }
        // Any other app marker rejects the backup before anything is written.
        if (backup.optString("app") != "build-habits") return false
        val local = getLocalHistory()
        val history = backup.optJSONObject("history")
        if (history != null) {
            val keys = history.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // days already settled locally are not overwritten
                if (!DayUtil.isJudged(local.optJSONObject(key)?.optString("status"))) {
                    // Adds the backup's day, or replaces a local day that is not final.
                    local.put(key, history.get(key))
                }
            }
        }
        val reels = backup.optJSONObject("reels_hist")
        if (reels != null) {
            // Reads, merges and writes under dataLock, so another writer sharing the lock cannot
            // interleave.
            synchronized(dataLock) {
                val current = getReelsHistory()
                val days = reels.keys()
                while (days.hasNext()) {
                    val day = days.next()
                    val source = reels.optJSONObject(day)
                    if (source != null) {
                        var target = current.optJSONObject(day)
                        if (target == null) {
                            target = JSONObject()
                            current.put(day, target)
                        }
                        val counts = source.keys()
                        while (counts.hasNext()) {
                            val key = counts.next()
                            // Example: a local count of 3 and a backup count of 5 give 5; the
                            // merge never lowers a count.
                            target.put(key, maxOf(target.optInt(key), source.optInt(key)))
                        }
                    }
                }
                // reels_hist is written at once, separately from the import edit below.
                prefs.edit().putString("reels_hist", current.toString()).apply()
            }
        }
        // A backup without install_day keeps the local one.
        val installDay = backup.optString("install_day", getInstallDay())
        val commitment = isCommitment()
        val planActive = isPlanActivated()
        // Under commitment the backup can only add apps; during a plan week mergeBlockedApps merges the
        // sets; otherwise the backup's set replaces the local one.
        val blocked = when {
            commitment -> getAppSet("blocked") + parseStringSet(backup, "blocked")
            getPlanDaysLeft() > 0 -> Limits.mergeBlockedApps(getAppSet("blocked"), parseStringSet(backup, "blocked"), getPlanApps(), true)
            else -> parseStringSet(backup, "blocked")
        }
        // commitment and planActive were read before this write, so the editor gets the state from
        // before the import.
        edit(SettingsImport(blocked, backup, planActive, commitment, local, installDay), true)
        // Each of these reads its value after the import edit has reached memory, and each write
        // notifies observers.
        edit(SettingWriter(getReelLimit(), 1), true)
        edit(SettingWriter(getRbAfter(), 3), true)
        edit(SettingWriter(getRbMin(), 0), true)
        edit(SettingWriter(getRbSize(), 2), true)
        applicationContext?.let { AppRefresh.refreshAll(it) }
        // Converts a bedtime value that came with the backup.
        migrateBedtime()
        applicationContext?.let { SchedulerUtils.rescheduleAll(it) }
        return true
    }

    @Synchronized
    fun init(ctx: Context) {
        // Runs once; @Synchronized means concurrent callers cannot both open the store.
        if (::prefs.isInitialized) return
        val app = ctx.applicationContext
        applicationContext = app
        // The log file and crash handler are set up once; the new handler receives the previous
        // one.
        if (UsageTracker.logFile == null) {
            UsageTracker.logFile = File(app.applicationContext.filesDir, "activity.log")
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler(previous, 1))
        }
        val store: SharedPreferences = try {
            createSecurePrefs(app)
        } catch (e: Exception) {
            UsageTracker.error("Store: encrypted prefs failed, retrying once", e)
            try {
                // A single retry after 150 ms before falling back to plain storage.
                Thread.sleep(150L)
                createSecurePrefs(app)
            } catch (e2: Exception) {
                Log.e("BHStore", "encrypted prefs failed, using plain", e2)
                UsageTracker.error("Store: encrypted prefs, using plain", e2)
                // Sets the Compose flag that isPlainFallback and isOwnerFree read.
                plainFallbackState.value = true
                UsageTracker.info("Store: ENCRYPTED STORAGE UNAVAILABLE, plain fallback in use (lock state kept in memory only, no backup)")
                val plain = app.getSharedPreferences("bh_plain", 0)
                // lock state is never read from plain storage
                plain.edit().remove("app_lock").remove("owner_free").apply()
                plain
            }
        }
        // prefs must be assigned before dayString below, since nowMillis skips the clock guard
        // until prefs is initialized.
        prefs = store
        // install_day marks first setup; the default blocked list is seeded only then.
        if (!prefs.contains("install_day")) {
            prefs.edit().putString("install_day", dayString(0))
                .putString("blocked", defaultBlockedApps.joinToString(",")).apply()
        }
        // Migrations run after prefs is set and before any other member reads the migrated keys.
        migrateBedtime()
        migrateRingEnd()
        // Backfills the plan anchor, with today as the day and 240 as the allowance, for plans
        // activated with no anchor stored.
        if (prefs.getLong("plan_activated_ms", 0L) > 0L && !prefs.contains("plan_anchor_day")) {
            prefs.edit().putLong("plan_anchor_day", dayIndex(0)).putInt("plan_anchor_allowance", 240).apply()
        }
        // A one-time reset: pause_on is turned off and reel_limit set to 0, then r8_off stops it
        // from running again.
        if (!prefs.getBoolean("r8_off", false)) {
            prefs.edit().putBoolean("pause_on", false).putInt("reel_limit", 0).putBoolean("r8_off", true).apply()
        }
    }

    /**
     * Built from the guarded clock in the system zone.
     */
    fun localDateTimeNow(): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(nowMillis()), ZoneId.systemDefault())

    /**
     * Falls back to today's string when install_day is missing.
     */
    fun getInstallDay(): String = prefs.getString("install_day", dayString(0))!!
}
