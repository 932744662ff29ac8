/*
 * Runs a foreground service that, on a repeating tick, reads recent usage events, works out which
 * app is in front and which blocked app may be visible beside it, and opens a block or pause
 * screen when a focus timer, schedule, daily limit or pause rule applies. Each tick goes through
 * runTick, which posts a UsageReadTask to the io thread when it can and otherwise calls
 * collectUsage and then updateFront on the main thread. updateFront settles the front package and
 * calls enforcePackage, which checks the rules in a fixed order and ends in showBlock or
 * startBlockScreen. Daily usage for limits is read by GuardLimitReader on a single worker thread,
 * and limits are not enforced until a reading is in. Settings and exempt sets are cached and
 * reloaded once they are older than five minutes.
 */
package com.elbetia.app.service

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.ApplicationExitInfo
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.provider.Telephony
import android.telecom.TelecomManager
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.edit

import com.elbetia.app.BlockActivity
import com.elbetia.app.MainActivity
import com.elbetia.app.PauseActivity
import com.elbetia.app.R

import apps.InstalledApps

import app.prefs.Event as AppEvent
import app.prefs.RowComparator as EventComparator
import app.prefs.FocusPrefsFunction as EventFilter
import app.prefs.UsageTracker
import app.prefs.blockedUntil
import app.prefs.firstActive
import app.prefs.formatTime
import app.prefs.isActive
import app.prefs.BlockStore

import guard.GuardControl
import guard.GuardSnapshot
import app.account.sync.GuardTask
import app.account.sync.UsageReadTask
import app.account.sync.GuardLimitReader
import app.account.sync.StartActivityTask
import app.account.sync.CallbackAction as ScheduleExtras

import notifications.applyLedColor

import app.tasks.LogWriter as TaskRunnable

import texts.AlertTexts
import texts.IntentTweaks

import watchdog.Heartbeat

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs

/**
 * Foreground service that polls usage events while the screen is on and shows
 * the block or pause screen for restricted apps.
 */
class GuardService : Service() {

    lateinit var usageStats: UsageStatsManager
    lateinit var powerManager: PowerManager
    /**
     * Carries the tick chain and block-screen work; onDestroy drops everything still queued on it.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created together with ioHandler by startIoThread; runTick falls back to the main thread
     * while ioHandler is null.
     */
    @JvmField var ioThread: HandlerThread? = null
    @JvmField var ioHandler: Handler? = null
    /**
     * Volatile because it is read off the main thread; once set by onDestroy, scheduleTick stops
     * reposting and onStartCommand no longer rebuilds the io thread.
     */
    @JvmField @Volatile var stopping = false

    /**
     * Set by updateFront after the first seeded snapshot; runTick asks for the six-hour seed read
     * only while this is false and seedEnabled is true.
     */
    @JvmField var seeded = false
    var seedTime = 0L
    /**
     * Incremented for each tick posted to the io thread and passed along with its UsageReadTask.
     */
    @JvmField var tickCount = 0
    @JvmField var restartCount = 0
    /**
     * Seed flag of the most recent read posted to the io thread.
     */
    @JvmField var lastSeedMode = false

    /**
     * Package updateFront treats as in front; null when the last front app closed or none is known
     * yet.
     */
    var frontPackage: String? = null

    /**
     * Zero means no usage sample exists for the current app and day, so enforcePackage waits for
     * GuardLimitReader; a front change or screen-off resets it, and the limit blocks once
     * elapsedRealtime reaches a non-zero value.
     */
    var limitWindowStart = 0L
    /**
     * enforcePackage estimates today's use as now - lastSampleTime + accumulatedUse on the
     * elapsedRealtime clock, e.g. a sample 20 s old with 50 min accumulated gives 50 min 20 s.
     */
    var lastSampleTime = 0L
    var accumulatedUse = 0L
    var dailyLimitMs = 0L
    /**
     * elapsedRealtime of the last block shown; gives the 1.5 s cooldown, and updateFront compares
     * it before and after enforcePackage to learn whether a block was just shown.
     */
    var lastBlockTime = 0L
    /**
     * True while a GuardLimitReader is queued or running, so enforcePackage never queues a second
     * one.
     */
    @JvmField var limitCheckPending = false
    /**
     * elapsedRealtime of the last usage-access check; zero until runTick first checks.
     */
    var lastUsageAccessCheck = 0L
    var usageAccessMissing = false
    /**
     * Set by updateFront when the front package switches and consumed by enforcePackage, so the
     * pause screen is considered only on the first enforcement after a switch.
     */
    var frontChanged = false

    // last resumed/paused/stopped event per (package, class)
    val seenEvents = HashMap<Pair<String, String>, AppEvent>()
    /**
     * runTick reposts the ongoing notification only when the status text differs from this.
     */
    var lastNotificationText = ""

    /**
     * Key of the last limit block; while it matches the current key, enforcePackage blocks at once
     * without waiting for a new usage reading.
     */
    var lastLimitHit = ""
    var lastLimitKey = ""

    /**
     * One thread, so limit readings run one after another; onDestroy shuts it down.
     */
    val worker: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Filled by reloadSettings; launcher and system-exempt packages are skipped by the schedule,
     * limit and pause rules.
     */
    var launchablePackages: Set<String> = emptySet()
    var launcherPackages: Set<String> = emptySet()
    var systemExempt: Set<String> = emptySet()

    /**
     * Read by runTick: backgroundEnabled decides whether ticks may go to the io thread,
     * seedEnabled whether the first read looks back six hours.
     */
    var backgroundEnabled = true
    var seedEnabled = true
    var pipEnabled = true
    /**
     * elapsedRealtime of the last reloadSettings and of the last background refresh it started.
     */
    var lastSettingsLoad = 0L
    var lastRefreshStart = 0L

    /**
     * Posted once in onCreate, re-posted by onStartCommand and by scheduleTick.
     */
    val tickRunnable = TaskRunnable(this, 5)

    /**
     * Posted ten seconds after each tick handed to the io thread.
     */
    val resetRunnable = GuardTask(this, 1)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // BlockStore must be ready before buildStatusText and reloadSettings read its prefs below.
        BlockStore.init(this)
        usageStats = getSystemService(UsageStatsManager::class.java)
        powerManager = getSystemService(PowerManager::class.java)

        try {
            val nm = getSystemService(NotificationManager::class.java)
            nm.createNotificationChannel(
                NotificationChannel(
                    GUARD_CHANNEL,
                    getString(R.string.channel_guard),
                    NotificationManager.IMPORTANCE_MIN,
                ).apply { setShowBadge(false) },
            )
            val initialText = buildStatusText()
            lastNotificationText = initialText
            var fgsType = 0
            // The special-use foreground type is passed only from API 34; earlier releases get 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                fgsType = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            }
            // Uses notification id 1, the same id runTick reuses, so status updates replace this
            // notification.
            ServiceCompat.startForeground(this, 1, buildNotification(initialText), fgsType)
        } catch (e: Exception) {
            // When going foreground fails, the service stops, asks GuardControl for a later
            // restart and returns before any thread or tick is started.
            UsageTracker.error("Guard foreground", e); stopSelf(); GuardControl.scheduleRestart(this); return
        }

        // Runs before the first tick so the launcher and exempt sets are filled when enforcement
        // begins.
        reloadSettings()

        // A failure here is only logged so the guard still starts.
        runCatching { checkRestartAfterStop() }
            .onFailure { UsageTracker.error("Guard stop check", it) }
        Heartbeat.beat(this)

        startIoThread()
        // guardRunning is set only once the io thread exists, and the first tick is posted last,
        // after all state is ready.
        guardRunning = true
        lastStartMs = SystemClock.uptimeMillis()
        mainHandler.post(tickRunnable)
    }

    override fun onDestroy() {
        // stopping is raised first so a tick already running does not schedule another one.
        stopping = true
        guardRunning = false
        mainHandler.removeCallbacksAndMessages(null)
        ioThread?.quitSafely()
        worker.shutdownNow()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // running without an io thread: bring it back and restart the tick chain
        if (guardRunning && !stopping && ioThread == null) {
            // Rebuilds the io thread and replaces any pending tick with one immediate tick, so
            // only one chain runs.
            restartCount = 1
            startIoThread()
            mainHandler.removeCallbacks(tickRunnable)
            mainHandler.post(tickRunnable)
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    // Detects that protection was stopped (force stop or a dead heartbeat) and records when.
    fun checkRestartAfterStop() {
        // Returns early without recording anything when there is no evidence of a stop; otherwise
        // stores the stop time and notifies listeners.
        val now = System.currentTimeMillis()
        val stopAt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val app = getSystemService(ActivityManager::class.java)
                ?: return
            // With pid 0 and maxNum 0 all exit records for the package are returned newest first,
            // so firstOrNull takes the latest exit.
            val info = app.getHistoricalProcessExitReasons(packageName, 0, 0)
                .firstOrNull()
                ?: return
            // Each exit record is handled once: its timestamp is stored and later calls stop at
            // it.
            if (info.timestamp <= BlockStore.prefs.getLong("guard_exit_seen", 0L)) return
            BlockStore.prefs.edit().putLong("guard_exit_seen", info.timestamp).apply()
            UsageTracker.info("guard start: last exit reason ${info.reason} at " +
                "${DateFormat.format("HH:mm:ss", info.timestamp)} " +
                info.description.orEmpty().take(80))
            // Only an exit the user requested, such as a force stop, is treated as stopped
            // protection.
            if (info.reason != ApplicationExitInfo.REASON_USER_REQUESTED) return
            // lastUpdateTime is used to tell a stop caused by an app update from one done by the
            // user; 0 when the lookup fails.
            val updated = runCatching {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            }.getOrDefault(0L)
            val exitAt = info.timestamp
            val beat = BlockStore.prefs.getLong("guard_beat", 0L)
            // only a stop shortly after a heartbeat and away from an app update counts
            if (beat <= 0L || exitAt < beat || exitAt - beat > 3 * 60 * 1000L ||
                abs(exitAt - updated) < 3 * 60 * 1000L
            ) 0L else exitAt
        } else {
            // Without exit records, a stored beat on the same boot count that is more than 3
            // minutes old is taken as the stop time.
            val beat = BlockStore.prefs.getLong("guard_beat", 0L)
            val beatBoot = BlockStore.prefs.getInt("guard_beat_boot", -1)
            val boot = BlockStore.applicationContext?.let { ctx ->
                Settings.Global.getInt(ctx.contentResolver, Settings.Global.BOOT_COUNT, -1)
            } ?: -1
            // A missing beat, unknown boot count or a beat from another boot means no stop is
            // reported.
            if (beat <= 0L || boot == -1 || beatBoot != boot) 0L
            else if (now - beat > 3 * 60 * 1000L) beat else 0L
        }
        if (stopAt <= 0L) return
        UsageTracker.info("guard: protection was stopped at " +
            DateFormat.format("HH:mm:ss", stopAt) + ", restarted now")
        // The stop time is saved, then changeSignal is incremented and changeListener called so
        // observers re-read state.
        BlockStore.prefs.edit { putLong("guard_stopped_at", stopAt) }
        BlockStore.changeSignal.intValue++
        BlockStore.changeListener?.invoke()
    }

    /**
     * Priority: a running focus timer shows its end time, then the first active schedule with its
     * end, then the plan-paused line, else the plain on line.
     */
    fun buildStatusText(): String {
        val focusLeftMs = BlockStore.getFocusLeftMs(this)
        if (focusLeftMs > 0L) {
            // The end time is now plus the remaining focus milliseconds, shown in the device's 12
            // or 24 hour format.
            val hhmm = DateFormat.getTimeFormat(this).format(Date(System.currentTimeMillis() + focusLeftMs))
            return getString(R.string.guard_notif_timer, hhmm)
        }
        val active = firstActive(BlockStore.getSchedules(), BlockStore.localDateTimeNow())
        if (active != null) {
            val (schedule, until) = active
            val untilAt = formatTime(until)
            return getString(R.string.guard_notif_active, schedule.name, untilAt)
        }
        return when {
            BlockStore.isPlanActivated() -> getString(R.string.guard_notif_paused)
            else -> getString(R.string.guard_notif_on)
        }
    }

    // Works out the foreground app and any blocked app visible beside it, then enforces both.
    fun updateFront(snapshot: GuardSnapshot) {
        // Works on one snapshot; it is called from runTick on the main thread or from the io path
        // with that tick's snapshot.
        val now = snapshot.time
        val events = snapshot.resumed
        val stops = snapshot.stops
        val open = HashMap<Pair<String, String>, AppEvent>()
        // Replaying sorted events leaves only activities resumed without a later pause in the 15 s
        // window; the newest of those is the front candidate.
        for (event in events.sortedWith(EventComparator(3))) {
            when (event.type) {
                1 -> open[Pair(event.pkg, event.cls)] = event
                2 -> open.remove(Pair(event.pkg, event.cls))
            }
        }
        val latest = open.values.maxByOrNull { it.time }
        // closedFg and frontSince are companion fields written outside this method and let a stale
        // resume of a just-closed package be ignored.
        val closedFg = lastClosedPackage
        if (snapshot.seeded) {
            seeded = true
            val topFromRecord = snapshot.top
            // The seeded top record is adopted only when nothing else is known and it is either
            // another package or newer than the last close.
            if (latest == null && frontPackage == null &&
                topFromRecord != null &&
                (topFromRecord.pkg != closedFg || topFromRecord.time > frontSince)
            ) {
                GuardControl.trace("seed front ${topFromRecord.pkg} at ${topFromRecord.time}")
                UsageTracker.info("guard start: ${topFromRecord.pkg} already in front")
                frontPackage = topFromRecord.pkg
                // Resets the limit sample without setting frontChanged, so a seeded front app does
                // not trigger the pause screen.
                W5.f.o(this, topFromRecord.pkg)
                limitWindowStart = 0L
                frontChanged = false
            }
        }
        var resolved: String? = frontPackage
        val shownAt = frontSince
        if (latest != null) {
            // A resume of the closed package not newer than frontSince is stale: it clears
            // resolved if it was that package, but never replaces another front app.
            if (latest.pkg == closedFg && latest.time <= shownAt) {
                if (resolved == closedFg) resolved = null
            } else resolved = latest.pkg
        }
        if (resolved == null && frontPackage != null) {
            GuardControl.trace("front $frontPackage closed")
            frontPackage = null
        }
        if (resolved != null && resolved != frontPackage) {
            GuardControl.trace("front $frontPackage -> $resolved at ${latest?.time}, closed=$closedFg shown at $frontSince")
            frontPackage = resolved
            W5.f.o(this, resolved)
            // A new front package drops the usage sample and marks the change for enforcePackage's
            // pause gate.
            limitWindowStart = 0L
            frontChanged = true
        }
        var sideNodeApp: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // seenEvents keeps the newest event per package and class across ticks, so a
            // split-screen or floating app stays known after it leaves the 15 s window.
            val entries = events + stops
            val seen = seenEvents
            for (entry in entries) {
                when (entry.type) {
                    1, 2, 23 -> {
                        val key = Pair(entry.pkg, entry.cls)
                        val prior = seen[key]
                        if (prior == null || entry.time >= prior.time) seen[key] = entry
                    }
                }
            }
            // EventFilter(1, now) decides which remembered entries are removed before the visible
            // set is built.
            seen.values.removeAll(EventFilter(1, now) as (AppEvent) -> Boolean)
            // && binds tighter than ||, so an entry counts when it is resumed, or paused for at
            // least 3 seconds; stopped entries never count.
            val resumedClose = seen.values.filter { e ->
                e.type == 1 || e.type == 2 && now - e.time >= 3_000L
            }
            // The first package other than the front app and this app that isBlocking accepts
            // becomes the side app.
            sideNodeApp = resumedClose.map { it.pkg }.toSet().firstOrNull { pkg ->
                pkg != frontPackage && pkg != packageName && isBlocking(pkg)
            }
        }
        val blockTarget = frontPackage
        // The side app is enforced only when the front app is not this app and is not itself
        // blocked; otherwise the front app is enforced.
        if (sideNodeApp != null && blockTarget != packageName &&
            (blockTarget == null || !isBlocking(blockTarget))
        ) {
            GuardControl.trace("on screen beside $blockTarget: $sideNodeApp")
            frontChanged = false
            // Comparing lastBlockTime before and after shows whether enforcePackage actually
            // opened a block screen.
            val lastBlockBeforeSide = lastBlockTime
            enforcePackage(sideNodeApp)
            // When pipEnabled, a block was shown and W5.f.l returns true, the close is logged and
            // the method returns.
            if (pipEnabled && lastBlockTime != lastBlockBeforeSide &&
                W5.f.l(sideNodeApp)) {
                UsageTracker.info("block: closed floating $sideNodeApp")
                return
            }
        } else if (blockTarget != null) {
            val lastBlockBeforeSide = lastBlockTime
            enforcePackage(blockTarget)
            val inlineBlocked = lastBlockTime != lastBlockBeforeSide
            // After a block of the front app, a side app is passed to W5.f.l only when pipEnabled.
            val floatingApp = sideNodeApp.takeIf { pipEnabled && inlineBlocked }
            if (floatingApp != null && W5.f.l(floatingApp))
                UsageTracker.info("block: closed floating $floatingApp")
        }
    }

    fun enforcePackage(pkg: String) {
        // frontChanged is consumed here so later calls for the same app skip the pause gate; the
        // waiting branch below restores it.
        val appChanged = frontChanged
        frontChanged = false
        if (pkg == packageName) return

        // Rules are checked in order: own package, owner-free mode, focus timer, schedules, daily
        // limit, pause gate; the first that blocks returns.
        if (BlockStore.isOwnerFree) return

        val now = SystemClock.elapsedRealtime()
        // Settings older than five minutes are reloaded before any rule reads the cached sets.
        if (now - lastSettingsLoad > SETTINGS_RELOAD_MS) reloadSettings()

        // A running focus timer blocks whatever isListBlocked accepts, launchers and exempt apps
        // included only under a commitment.
        if (BlockStore.getFocusLeftMs(this) > 0 && isListBlocked(pkg)) {
            showBlock(pkg, "timer", IntentTweaks(8)); return
        }

        if (pkg !in launcherPackages && pkg !in systemExempt) {
            // blockedUntil gives a pair for an active schedule, passed on to the block screen
            // through ScheduleExtras.
            val activeBlock = blockedUntil(pkg, BlockStore.getSchedules(), BlockStore.localDateTimeNow())
            if (activeBlock != null) {
                showBlock(pkg, "schedule", ScheduleExtras(0, activeBlock.first, activeBlock.second)); return
            }
        }

        val list = BlockStore.getAppSet("blocked")
        if ((BlockStore.isPlanActivated() || BlockStore.isLimitEnabled()) && pkg in list &&
            pkg !in launcherPackages && pkg !in systemExempt
        ) {
            // In split mode each app has its own limit and usage key; otherwise all blocked apps
            // share one.
            val split = BlockStore.isPlanActivated() && BlockStore.isPlanSplitPicked()
            val today = BlockStore.dayIndex(0)
            // Example: day 19500 with change signal 3 gives 19500:3, plus :pkg in split mode; any
            // settings change raises the signal and cancels a remembered hit.
            val hitKey = "${today}:${BlockStore.changeSignal.intValue}" +
                    if (split) ":$pkg" else ""
            if (BlockStore.isLimitEnabled() && lastLimitHit == hitKey) {
                showBlock(pkg, "limit", IntentTweaks(8)); return
            }
            // usage is read off the main thread; until it arrives nothing is enforced
            val usageKey = if (split) "$today:$pkg" else today.toString()
            // A reading is needed when none exists for this app or the cached one belongs to
            // another day or app.
            val needCheck = (limitWindowStart == 0L || lastLimitKey != usageKey)
            // At most one GuardLimitReader runs at a time. Otherwise usage is re-read every 30 s.
            if (!limitCheckPending && (needCheck || now - lastSampleTime > 30_000L)) {
                limitCheckPending = true
                worker.execute(GuardLimitReader(this, split, list, pkg, usageKey))
            }
            if (needCheck) {
                // While waiting for the reading nothing is enforced, and the app switch is kept so
                // the pause gate can run on a later tick.
                frontChanged = appChanged
                return
            }
            val used = now - lastSampleTime + accumulatedUse
            val limit = dailyLimitMs
            val splitPkg = if (split) pkg else null
            if (BlockStore.isWarningsOn()) {
                val level = if (limit > 0L) {
                    // Integer percent of the limit used, e.g. 57 of 60 minutes gives 95; a limit
                    // of 0 gives level 100, which shows no warning.
                    val percent = 100 * used / limit
                    when {
                        percent >= 100L -> 100
                        percent >= 95L -> 95
                        percent >= 80L -> 80
                        else -> 0
                    }
                } else 100
                if (level in 80..99) {
                    // Keys like warned_80 or warned_80_pkg hold the day index, so each level warns
                    // at most once per day per key.
                    val warnedKey = "warned_$level" +
                        (if (splitPkg != null) "_$splitPkg" else "")
                    val day = BlockStore.dayIndex(0).toString()
                    if (BlockStore.prefs.getString(warnedKey, "") != day) {
                        BlockStore.prefs.edit().putString(warnedKey, day).apply()
                        val leftMs =
                            (limit - used).coerceAtLeast(0L)
                        val left = UsageTracker
                            .formatMinutes((leftMs / 60_000L).toInt())
                        val warnOverride: Pair<String, String>? = if (BlockStore.isEnglishBlockLines())
                            AlertTexts.playful.getValue(3)
                            else null
                        val template = if (warnOverride != null) {
                            if (level >= 95) warnOverride.second else warnOverride.first
                        } else if (level >= 95) AlertTexts.forMode(3).warnLast else AlertTexts.forMode(3).warnSoon
                        val msg = template.replace("{left}", left)
                        UsageTracker.info("alert: limit warning $level% ${splitPkg ?: "all"} left ${leftMs / 60_000}m")
                        val title = if (splitPkg != null) {
                            val pm = packageManager
                            val appLabel = try {
                                pm.getApplicationLabel(pm.getApplicationInfo(splitPkg, 0)).toString()
                            } catch (e: Exception) {
                                // When the label lookup fails the text after the last dot of the
                                // package name is used, or the whole name when it has no dot.
                                splitPkg.substringAfterLast('.', splitPkg)
                            }
                            getString(R.string.focus_warn_app_title, appLabel, level)
                        } else getString(R.string.focus_warn_title, level)
                        notifyAlert(2, "limit_warnings", title, msg, R.string.channel_limit_warnings)
                    }
                }
            }
            // The limit blocks once the current time reaches limitWindowStart; the hit key is
            // stored so later ticks block without waiting.
            if (BlockStore.isLimitEnabled() && now >= limitWindowStart) {
                lastLimitHit = hitKey; showBlock(pkg, "limit", IntentTweaks(8)); return
            }
        }

        // pause gate
        if (appChanged && pkg !in launcherPackages && pkg !in systemExempt) {
            val today = BlockStore.dayString(0)
            val storedDay = BlockStore.prefs.getString("pause_day", "") ?: ""
            // The pause count restarts at 0 on a new day; at most three pauses are shown per day,
            // and only for blocked apps whose pause_grant time has passed.
            val storedCount = if (storedDay == today) BlockStore.prefs.getInt("pause_count", 0) else 0
            val pauseOn = BlockStore.prefs.getBoolean("pause_on", false)
            val isBlocked = pkg in BlockStore.getAppSet("blocked")
            val granted = BlockStore.prefs.getLong("pause_grant_$pkg", 0L)
            val pausedNow = pauseOn && isBlocked && System.currentTimeMillis() >= granted && storedCount < 3
            // The count is written before the screen opens, so a failed start still uses up one
            // pause.
            if (pausedNow) BlockStore.prefs.edit().putString("pause_day", today).putInt("pause_count", storedCount + 1).apply()
            if (pausedNow) {
                val pauseIntent = Intent(this, PauseActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("pkg", pkg)
                startBlockScreen(pauseIntent)
            }
        }
    }

    fun showBlock(pkg: String, reason: String, preFire: (Intent) -> Any?) {
        val now = SystemClock.elapsedRealtime()
        // Blocks within 1.5 s of the last one are skipped; lastBlockTime is left unchanged, so
        // updateFront sees no new block.
        if (now - lastBlockTime < BLOCK_COOLDOWN_MS) { GuardControl.trace("block $pkg skipped (1.5 s)"); return }
        lastBlockTime = now
        GuardControl.trace("block $pkg $reason")
        UsageTracker.info("block shown: $reason $pkg")

        val intent = Intent(this, BlockActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            .putExtra("pkg", pkg).putExtra("reason", reason)

        // preFire adds rule-specific extras to the intent before it is started.
        preFire(intent)
        startBlockScreen(intent)
    }

    // On API 35+ with overlay permission a 1x1 overlay window is added first so the
    // activity start from the background is allowed; otherwise start directly.
    fun startBlockScreen(intent: Intent) {
        val wm = getSystemService(WindowManager::class.java)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || wm == null || !Settings.canDrawOverlays(this)) {
            // Errors from starting the activity are dropped, so a failed start does not stop the
            // tick.
            runCatching { startActivity(intent) }
            return
        }
        val view = View(this)
        val params = WindowManager.LayoutParams(
            1, 1, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
            PixelFormat.TRANSLUCENT,
        )
        // If adding the overlay fails, StartActivityTask still runs, without delay, and is told
        // the view was not added.
        val added = runCatching { wm.addView(view, params) }.isSuccess
        val handler = Handler(mainLooper)
        handler.postDelayed(
            StartActivityTask(this, added, handler, intent, wm, view),
            if (added) 150L else 0L,
        )
    }

    fun collectUsage(seedAll: Boolean): GuardSnapshot {
        val now = System.currentTimeMillis()
        // Normal reads cover the last 15 seconds; 21,600,000 ms is the six-hour seed look-back.
        val usageWindow = now - 15_000L
        // the seed read looks back six hours to find the app already in front
        val seedRb: UsageEvents? = if (seedAll) {
            runCatching { usageStats.queryEvents(now - 21_600_000L, now) }
                .onFailure { UsageTracker.error("Guard seed read", it) }
                .getOrNull()
        } else null

        // When the seed read succeeds it also feeds the normal lists, filtered by time below; when
        // it fails, the 15 s read is used and no seed top is built.
        val useRb = seedRb ?: usageStats.queryEvents(usageWindow, now)
        val ev = UsageEvents.Event()
        val acts = ArrayList<AppEvent>()
        val stopped = ArrayList<AppEvent>()
        val seedEvents: ArrayList<AppEvent>? = if (seedRb != null) ArrayList() else null

        while (useRb.hasNextEvent()) {
            useRb.getNextEvent(ev)
            val type = ev.eventType
            val isAct = type == UsageEvents.Event.ACTIVITY_RESUMED || type == UsageEvents.Event.ACTIVITY_PAUSED
            // The seed list keeps only resumed, paused, stopped and screen-off events for the
            // replay below.
            if (seedEvents != null && (isAct || type == UsageEvents.Event.ACTIVITY_STOPPED ||
                        type == UsageEvents.Event.SCREEN_NON_INTERACTIVE)) {
                // A missing class name becomes an empty string so (package, class) keys never hold
                // null.
                seedEvents.add(AppEvent(type, ev.packageName, ev.timeStamp, ev.className ?: ""))
            }
            if (ev.timeStamp >= usageWindow) {
                if (isAct) acts.add(AppEvent(type, ev.packageName, ev.timeStamp, ev.className ?: ""))
                else if (type == UsageEvents.Event.ACTIVITY_STOPPED)
                    stopped.add(AppEvent(type, ev.packageName, ev.timeStamp, ev.className ?: ""))
            }
        }
        // replay the seed events in order; the newest activity still resumed is the top app
        val seedTop: AppEvent?
        if (seedEvents != null) {
            val cur = HashMap<Pair<String, String>, AppEvent>()
            // The type codes here are those kept above: 1 opens an entry, 2 and 23 close it, and
            // 16 clears all entries, so apps open before the screen went off are dropped.
            for (e in seedEvents.sortedWith(EventComparator(5))) when (e.type) {
                1 -> cur[Pair(e.pkg, e.cls)] = e
                2, 23 -> cur.remove(Pair(e.pkg, e.cls))
                16 -> cur.clear()
            }
            seedTop = cur.values.maxByOrNull { it.time }
        } else seedTop = null
        return GuardSnapshot(now, acts, stopped, seedTop, seedAll)
    }

    /**
     * Rebuilds the cached app sets and guard toggles; called from onCreate and from enforcePackage
     * when older than five minutes.
     */
    fun reloadSettings() {
        val launchable = InstalledApps.launchable(this)
        launchablePackages = launchable.map { it.pkg }.toSet()
        launcherPackages = InstalledApps.launchers(this)
        val exempt = hashSetOf("com.android.systemui", "android")
        // default dialer, sms app and keyboard are never blocked
        getSystemService(TelecomManager::class.java)?.defaultDialerPackage?.let { exempt.add(it) }
        Telephony.Sms.getDefaultSmsPackage(this)?.let { exempt.add(it) }
        Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            ?.let { exempt.add(it.substringBefore('/')) }
        systemExempt = exempt
        backgroundEnabled = BlockStore.prefs.getBoolean("guard_bg", true)
        seedEnabled = BlockStore.prefs.getBoolean("guard_seed", true)
        pipEnabled = BlockStore.prefs.getBoolean("guard_pip", true)
        lastSettingsLoad = SystemClock.elapsedRealtime()
        // A GuardTask refresh on a new thread starts on the first load and then at most once every
        // 30 minutes.
        if (lastRefreshStart == 0L ||
            lastSettingsLoad - lastRefreshStart > REFRESH_INTERVAL_MS
        ) {
            lastRefreshStart = lastSettingsLoad
            Thread(GuardTask(this, 2)).start()
        }
    }

    fun startIoThread() {
        // The thread is started before its looper is read; ioThread is assigned last, after the
        // handler exists.
        val thread = HandlerThread("guard-io").also { it.start() }
        ioHandler = Handler(thread.looper)
        ioThread = thread
    }

    fun isListBlocked(pkg: String) = when {
        // Under a commitment the settings and installer packages are blocked before the launcher
        // and exempt checks can clear them.
        BlockStore.isCommitment() && pkg in exemptPackages -> true
        pkg in launcherPackages || pkg in systemExempt -> false
        !BlockStore.prefs.getBoolean("s_whitelist", false) -> pkg in BlockStore.getAppSet("blocked")
        else -> pkg in launchablePackages && pkg !in BlockStore.getAppSet("allowed") && pkg != "com.android.settings"
    }

    /**
     * Answers whether any rule would block pkg without showing anything; updateFront uses it to
     * pick a side app and to see whether the front app is blocked.
     */
    fun isBlocking(pkg: String): Boolean {
        if (pkg in launcherPackages || pkg in systemExempt) return false
        if (BlockStore.isOwnerFree) return false
        if (BlockStore.getFocusLeftMs(this) > 0 && isListBlocked(pkg)) return true
        if (blockedUntil(pkg, BlockStore.getSchedules(), BlockStore.localDateTimeNow()) != null) return true
        if ((BlockStore.isPlanActivated() || BlockStore.isLimitEnabled()) &&
            pkg in BlockStore.getAppSet("blocked")
        ) return true
        return false
    }

    // ticks fast only while the reels service is active and the screen is on
    fun scheduleTick() {
        if (stopping) return
        // The fast 150 ms tick is used only while the screen is interactive and ReelsService is
        // running or reports a current app; otherwise the tick is 500 ms.
        val fastTick = if (!ReelsService.isRunning && ReelsService.instance?.currentAppPackage == null) false
            else powerManager.isInteractive
        mainHandler.postDelayed(tickRunnable, if (fastTick) FAST_TICK_MS else TICK_MS)
    }

    fun notifyAlert(id: Int, channel: String, title: String, text: String, channelName: Int) {
        val nm = getSystemService(NotificationManager::class.java)
        // The channel is created on each alert so it exists before the first notify.
        nm.createNotificationChannel(NotificationChannel(channel, getString(channelName), NotificationManager.IMPORTANCE_DEFAULT))
        // Request codes from 100 keep an alert's tap apart from the weekly notice's (code 2, open_stats).
        val open = PendingIntent.getActivity(
            this, 100 + id, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val builder = NotificationCompat.Builder(this, channel)
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(open)
            .setAutoCancel(true)
        builder.applyLedColor(this, channel)
        // The alert id is also its notification id, so a new alert of the same kind replaces the
        // old one.
        nm.notify(id, builder.build())
    }

    fun buildNotification(text: String): Notification {
        // Request code 0 and notification id 1 are shared with startForeground and runTick, so
        // each rebuild updates the same ongoing notification.
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val builder = NotificationCompat.Builder(this, GUARD_CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setContentTitle(getString(R.string.guard_title))
            .setContentText(text)
            .setContentIntent(open)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
        builder.applyLedColor(this, GUARD_CHANNEL)
        return builder.build()
    }

    companion object {
        /**
         * Volatile so other threads see current values; guardRunning and lastStartMs are set only
         * in onCreate and onDestroy here.
         */
        @JvmField @Volatile var guardRunning = false
        @JvmField @Volatile var lastStartMs = 0L
        /**
         * Written outside this class; updateFront reads them to ignore stale resumes of a package
         * closed after frontSince.
         */
        @JvmField @Volatile var lastClosedPackage: String? = null
        @JvmField @Volatile var frontSince = 0L

        private const val FAST_TICK_MS = 150L
        private const val TICK_MS = 500L
        private const val BLOCK_COOLDOWN_MS = 1_500L
        private const val GUARD_CHANNEL = "guard"

        private const val SETTINGS_RELOAD_MS = 5 * 60 * 1000L
        private const val REFRESH_INTERVAL_MS = 30 * 60 * 1000L

        // settings and installers, blocked while a commitment is on
        @JvmField
        val exemptPackages: Set<String> = setOf(
            "com.android.settings",
            "com.android.vending",
            "com.google.android.packageinstaller",
            "com.android.packageinstaller",
            "com.samsung.android.packageinstaller",
        )

        // One guard tick; returns true when the work was handed to the io thread.
        @JvmStatic
        fun runTick(service: GuardService): Boolean {
            val nowElapsed = SystemClock.elapsedRealtime()
            // The heartbeat is written at most every 20 seconds of elapsed time, far inside the 3
            // minute gap checkRestartAfterStop treats as a stop.
            if (nowElapsed - Heartbeat.lastBeat >= 20_000L) {
                Heartbeat.lastBeat = nowElapsed
                Heartbeat.beat(service)
            }
            if (!service.powerManager.isInteractive) {
                // While the screen is off, visible-app state and the last usage sample are dropped so
                // stale entries are not enforced after wake, nor the time off counted as use.
                service.seenEvents.clear()
                service.limitWindowStart = 0L
                return false
            }
            // The status text is rebuilt every tick but posted only when it changes.
            val status = service.buildStatusText()
            if (status != service.lastNotificationText) {
                service.lastNotificationText = status
                service.getSystemService(NotificationManager::class.java).notify(1, service.buildNotification(status))
            }
            // a snoozed schedule is restored once it would no longer be active
            val snoozedId = BlockStore.prefs.getString("sleep_later", "") ?: ""
            if (snoozedId.isNotEmpty()) {
                val schedule = BlockStore.getSchedules().firstOrNull { it.id == snoozedId }
                // The snooze key is removed once the schedule is gone, expired, or would not be
                // active if enabled; only a still-existing, unexpired schedule is re-enabled.
                if (schedule == null || schedule.expired ||
                    !isActive(schedule.copy(enabled = true), BlockStore.localDateTimeNow())
                ) {
                    BlockStore.prefs.edit().remove("sleep_later").apply()
                    if (schedule != null && !schedule.expired) {
                        BlockStore.saveSchedule(schedule.copy(enabled = true))
                    }
                }
            }
            // s_notified holds the focus session's wall start, so each session's done alert is
            // sent once; none is shown while this app is in front.
            if (BlockStore.isFocusJustEnded(service) &&
                BlockStore.prefs.getLong("s_notified", 0L) != BlockStore.getFocusWallStartMs()
            ) {
                BlockStore.prefs.edit().putLong("s_notified", BlockStore.getFocusWallStartMs()).apply()
                if (service.frontPackage != service.packageName) {
                    val title = service.getString(R.string.focus_done_title)
                    val duration = UsageTracker.formatMinutes((BlockStore.getFocusDurationMs() / 60_000L).toInt())
                    val template = if (BlockStore.isEnglishBlockLines())
                        "{time} of focus done! Your phone missed you. You didn't miss it \uD83C\uDFC6"
                    else AlertTexts.forMode(3).focusDone
                    service.notifyAlert(5, "focus_done", title, template.replace("{time}", duration),
                        R.string.channel_focus_done)
                }
            }
            val nowElapsedCheck = SystemClock.elapsedRealtime()
            val lastCheck = service.lastUsageAccessCheck
            if (nowElapsedCheck - lastCheck > 30_000L) {
                // On the first check after start, notifications 3 and 4 are cancelled before usage
                // access is checked.
                if (lastCheck == 0L) {
                    val nm = service.getSystemService(NotificationManager::class.java)
                    nm.cancel(3)
                    nm.cancel(4)
                }
                service.lastUsageAccessCheck = nowElapsedCheck
                val appOps = service.getSystemService(AppOpsManager::class.java)
                // The op is checked without throwing; any mode other than MODE_ALLOWED counts as
                // missing access.
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), service.packageName)
                } else {
                    @Suppress("DEPRECATION")
                    appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), service.packageName)
                }
                service.usageAccessMissing = mode != AppOpsManager.MODE_ALLOWED
            }
            // Without usage access no events are read and the tick ends here.
            if (service.usageAccessMissing) {
                if (BlockStore.isReelsOn() && W5.f.g(service)) {
                    W5.f.O(service, true)
                }
                return false
            }
            // The seed read is asked for on each tick until updateFront marks a seeded snapshot as
            // done.
            val seedAll = service.seedEnabled && !service.seeded
            val handler = service.ioHandler
            if (service.backgroundEnabled && handler != null) {
                val tick = ++service.tickCount
                // When the post succeeds, resetRunnable is queued 10 seconds later and the tick
                // ends; if the post fails or background reading is off, the read runs right here
                // on the main thread.
                if (handler.post(UsageReadTask(service, seedAll, tick))) {
                    service.lastSeedMode = seedAll
                    service.mainHandler.postDelayed(service.resetRunnable, 10_000L)
                    return true
                }
            }
            service.updateFront(service.collectUsage(seedAll))
            return false
        }
    }

}
